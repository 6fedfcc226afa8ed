/*
 * Fetches a JSON reply for the URL passed to execute() off the UI thread through
 * WallpaperFragment.requestJson. It then parses the reply on the UI thread and hands the image
 * array to parseImages, or shows an error toast and hides the progress bar.
 */
package dordador.waterdrop.lockscreen;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonLoadTask extends AsyncTask<String, Void, String> {
    final WallpaperFragment fragment;
    JsonLoadTask(WallpaperFragment relatedFragment){fragment = relatedFragment;}

    // Response JSON 을 파싱하여서 그리드뷰에 뿌린다.
    protected void parseResponse(String s )
    {
        super.onPostExecute(s);

        try {

            // requestJson returns an empty string when offline; parsing that throws JSONException,
            // so the offline case ends in the catch below.
            JSONArray jsonArray = new JSONArray(s);

            // 첫 항목은 오류 여부, 두번째 항목은 이미지 목록이다.
            JSONObject status = jsonArray.getJSONObject(0);
            JSONObject imageList = jsonArray.getJSONObject(1);

            if(status.getString("error").equalsIgnoreCase("false")){

                // The images value is a string that holds a JSON array, so it is parsed a second
                // time, e.g. [{"error":"false"},{"images":"[...]"}].
                JSONArray images = new JSONArray(imageList.getString("images"));
                fragment.parseImages(images);
            }
            else{
                Toast.makeText(AppCstVar.getAppContext(), "" + fragment.getResources().getString(R.string.txt_error), Toast.LENGTH_SHORT).show();
                fragment.progressBar.setVisibility(View.GONE);
            }


        } catch (JSONException e) {

            e.printStackTrace();
            Toast.makeText(AppCstVar.getAppContext(), "" + fragment.getResources().getString(R.string.txt_error), Toast.LENGTH_SHORT).show();
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    // 백그라운드 쓰레드로 로드된다
    protected String requestInBackground(String... strings ) {
        // Only the first argument is used as the URL.
        return fragment.requestJson(strings[0]);
    }

    @Override
    protected String doInBackground(String... args) {
        return requestInBackground(args);
    }

    @Override
    protected void onPostExecute(String s) {
        parseResponse(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
