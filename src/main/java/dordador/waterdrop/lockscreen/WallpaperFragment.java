package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperFragment extends Fragment {
    AppCstVar appContext;

    // declare local gridview and its adapter
    private GridView gridView;
    private ImageGridAdapter adapter;

    // 그리드에 표시할 이미지 항목
    ArrayList<StringPair> images;

    // 서버 호출을 동기식으로 처리하기 위한 사전작업
    String jsonResponse = "";
    ProgressBar progressBar;

    // 이미지 로더
    ImageLoader imageLoader;

    // http 요쳥전송과 리스폰스 수신 클래스 인스턴스를 생성한다.
    String requestJson(String url){

        // Returns an empty string when offline. This is called from JsonLoadTask's background
        // thread, so the no-network toast is posted to the main thread.
        String jsonRet = "";
        // 네트웍 상태 감지가 우선이다
        if(isNetworkAvailable()) {
            HttpSender useJsonSender = new HttpSender();
            try {
                useJsonSender.execute(url,1);
            } catch (Exception x) {
                x.getMessage();
            }
            // The result is read right after execute.
            jsonRet = useJsonSender.getResult();
        }
        else{
            new Handler(Looper.getMainLooper()).post(new NoNetworkToast());
            jsonRet = "";
        }

        return jsonRet;
    }

    /**
     * Stores the reply in jsonResponse. It is an empty string when offline. This is called from
     * AuthCheckTask's background thread.
     */
    final void requestImageJson() {

        // 네트웍 상태 감지가 우선이다
        if(isNetworkAvailable()) {
            HttpSender imageActivationSender = new HttpSender();

            try {
                imageActivationSender.execute(appContext.getAuthUrl(), 2);

            } catch (Exception x) {
                x.getMessage();
            }

            jsonResponse = imageActivationSender.getResult();
        }
        else{
            new Handler(Looper.getMainLooper()).post(new NoNetworkToast());
            jsonResponse =  "";
        }
    }

    private void initViews(View v){
        // Global ArrayList that holds the image items

        images = new ArrayList();
        images.clear();

        imageLoader= new ImageLoader(getActivity());

        // appContext must be set before the item list checks below.
        appContext = (AppCstVar) getActivity().getApplicationContext();

        progressBar = (ProgressBar) v.findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);

        // Get a reference to the GridView in the layout
        gridView = (GridView) v.findViewById(R.id.ogridView);

        // Create and setup a custom adapter for the GridView layout
        adapter = new ImageGridAdapter(this, getActivity());

        gridView.setAdapter(adapter);

        // Setup a listener for the onItemClick event
        gridView.setOnItemClickListener(new WallpaperItemClickListener(this));

        // 네트웍 상태를 체크한다
        if(isNetworkAvailable()) {
            // 리스트가 비어 있으면 서버에서 새로 불러온다
            if(appContext.getItemList() != null && appContext.getItemList().size() == 0){
                // An empty stored list triggers a server request. A non-empty one is shown without
                // any request.
                new AuthCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else if(appContext.getItemList() != null && appContext.getItemList().size() > 0) {
                // null 이 아니고, 사이즈가 0보다 큰경우, 즉 리스트가 비어있지 않으면 이 경로로 수행된다
                images = new ArrayList();
                images.clear();

                images = appContext.getItemList();
                // create our new array adapter
                gridView.setAdapter(new ImageGridAdapter(this, getActivity()));
            }
            else {
                // 리스트 객체 자체가 없으면 서버에서 불러온다
                new AuthCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        else{
            Toast.makeText(AppCstVar.getAppContext(),"" + getResources().getString(R.string.txt_nonetwork), Toast.LENGTH_SHORT).show();
        }
    }

    void parseImages(JSONArray jsonArray){

        images = new ArrayList();
        images.clear();

        // An entry missing icon_url or img_url is skipped with a stack trace, and the remaining
        // entries still load.
        for (int i=0; i<jsonArray.length(); i++) {
            try {
                // 각 항목에서 아이콘 URL과 이미지 URL을 꺼낸다
                StringPair sp = new StringPair();

                JSONObject item = jsonArray.getJSONObject(i);
                sp.first = item.getString("icon_url");
                sp.second = item.getString("img_url");

                images.add(sp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Kept in appContext so a later initViews reuses the list instead of requesting it again.
        appContext.setItemList(images);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    // 네트웍 상태를 구하는 메소드
    private boolean isNetworkAvailable() {
        boolean avail = false;
        ConnectivityManager cm = (ConnectivityManager) AppCstVar.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            // Returns true as soon as any network reports CONNECTED. Without a ConnectivityManager
            // or network info the result is false.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return avail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs before the view is returned, so the grid, progress bar and adapter exist
        // from the start.
        View view = inflater.inflate(R.layout.swallpaper, null);
        initViews(view);
        return view;
    }
}
