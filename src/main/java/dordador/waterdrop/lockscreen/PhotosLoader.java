package dordador.waterdrop.lockscreen;

import android.app.Activity;
import android.graphics.Bitmap;

class PhotosLoader implements Runnable {
    final ImageLoader imageLoader;
    PhotoToLoad photoToLoad;

    PhotosLoader(ImageLoader imageLoader, PhotoToLoad photoToLoad){
        this.imageLoader = imageLoader;
        this.photoToLoad = photoToLoad;
    }

    @Override
    public void run() {
        // Checked before the download to skip needless work, and again after it, since the view
        // may have been reused in the meantime.
        try{
            // 이미지뷰가 다른 이미지로 재사용 되었는지 확인한다
            if(imageLoader.imageViewReused(photoToLoad))
                return;
            // 이미지의 비트맵을 가져온다
            Bitmap bmp = imageLoader.getBitmap(photoToLoad.url);
            imageLoader.memoryCache.put(photoToLoad.url, bmp);

            if(imageLoader.imageViewReused(photoToLoad))
                return;
            // 이미지뷰에 비트맵을 셋하는 일을 수행한다.
            BitmapDisplayer displayer = new BitmapDisplayer(imageLoader, bmp, photoToLoad);
            // 이미지 뷰를 사용하는 모든 작업은 전경 쓰레드에서 수행되어야 한다.
            // 아니면 오류 발생
            Activity activity =(Activity) photoToLoad.imageView.getContext();
            // The view's context must be an Activity. Otherwise the cast throws and the catch
            // below only logs it.
            activity.runOnUiThread(displayer);
        } catch (Throwable th){
            th.printStackTrace();
        }
    }
}
