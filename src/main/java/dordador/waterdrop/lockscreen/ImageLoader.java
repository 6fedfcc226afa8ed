package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    MemoryCache memoryCache=new MemoryCache();
    FileCache fileCache;
    /**
     * Holds the last URL requested for each ImageView. Weak keys let recycled views be collected,
     * and imageViewReused compares against this map.
     */
    private Map imageViews=Collections.synchronizedMap(new WeakHashMap());
    ExecutorService executorService;

    final int placeholderResId = R.drawable.loading;

    public ImageLoader(Context context){
        fileCache=new FileCache(context);
        // At most 5 loads run at once. The rest wait in the pool queue.
        executorService= Executors.newFixedThreadPool(5);

    }

    // ImageView에 이미지를 로드하는 메인 함수
    // ListView 또는 GridView에서 각각의 ImageView에서 호출되있다
    public void displayImage(String url, ImageView imageView)
    {
        //이미지 뷰와 URL을 맵에 담아둔다
        imageViews.put(imageView, url);
        //이미지가 캐시에 있는지 확인한다
        Bitmap bitmap=memoryCache.get(url);

        // A memory hit is shown at once. On a miss the placeholder is shown until the background
        // load finishes.
        if(bitmap!=null)
            imageView.setImageBitmap(bitmap);
        else
        {
            // 이미지를 다운로드 하여 이미지뷰에 셋하는 일을 수행하는 쓰레드를 큐잉한다
            queuePhoto(url, imageView);
            imageView.setImageResource(placeholderResId);
        }
    }

    private void queuePhoto(String url, ImageView imageView)
    {
        // 새로운 태스크 생성시, URL과 이미지뷰를 전달한다
        PhotoToLoad p = new PhotoToLoad(this, url, imageView);
        // 백그라운드 쓰레드풀에서 비동기적으로 실행한다
        executorService.submit(new PhotosLoader(this,p));
    }

    /**
     * Lookup order is file cache, then network. The download is written to the cache file before
     * decoding, so the next call finds it there.
     */
    public Bitmap getBitmap(String url)
    {
        // 캐시 파일을 가져온다
        File f=fileCache.getFile(url);

        // 파일 캐시에 비트맵이 있는지 확인한다
        Bitmap b = decodeFile(f);
        if(b!=null)
            return b;

        // 그렇지 않다면 웹에서 가져와서 처리한다
        try {
            Bitmap bitmap=null;
            URL imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
            // 30 seconds each for connecting and for reading.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            InputStream is=conn.getInputStream();
            OutputStream os = new FileOutputStream(f);
            try {
                StreamUtils.copy(is, os);
            } finally {
                os.close();
                is.close();
                conn.disconnect();
            }
            bitmap = decodeFile(f);
            return bitmap;
        } catch (Throwable ex){
            ex.printStackTrace();
            // Any failure returns null. On OutOfMemoryError the memory cache is emptied as well,
            // to free bitmaps.
            if(ex instanceof OutOfMemoryError)
                memoryCache.clear();
            return null;
        }
    }

    // 파일을 디코딩해서 비트맵으로 만든다. 이때 원하는 크기에 근접하도록 사이즈를 줄이면서 가져온다.
    private Bitmap decodeFile(File f){
        try {
            //옵션을 통해서 이미지의 크기를 알아내고, 원하는 크기를 설정한다.
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass only reads the size, without allocating pixels.
            o.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(f);
            BitmapFactory.decodeStream(stream1,null, o);
            stream1.close();

            //얼마나 줄여야하나? 2의 배수의 정수안에서 스케일을 결정한다
            final int REQUIRED_SIZE=100;
            int width_tmp=o.outWidth, height_tmp=o.outHeight;
            int scale=1;
                while(true){
                // Halve while both sides stay at least 100 after halving. For example, 1000x800
                // becomes 500x400, then 250x200, then 125x100, which gives scale 8.
                if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
                    break;
                width_tmp/=2;
                height_tmp/=2;
                scale*=2;
            }

            // 스케일을 이용해서 원하는 크기에 가깝도록 줄여서 가져온다
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // A scale of 8 decodes at one eighth of each side.
            o2.inSampleSize=scale;
            FileInputStream stream2=new FileInputStream(f);
            Bitmap bitmap=BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            return bitmap;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing file returns null quietly, and getBitmap treats that as a cache miss.
        return null;
    }

    // 이미지뷰가 그 사이에 다른 URL로 재사용되었으면 true 를 리턴한다
    boolean imageViewReused(PhotoToLoad photoToLoad)
    {
        String tag=(String)imageViews.get(photoToLoad.imageView);
        // A view that is no longer in the map also counts as reused.
        if(tag== null ||!tag.equals(photoToLoad.url))
            return true;
        return false;
    }

}
