/*
 * UI-thread step that puts a loaded bitmap, or the loading placeholder when the load returned
 * null, into its ImageView.
 */
package dordador.waterdrop.lockscreen;

import android.graphics.Bitmap;

// 전경쓰레드로 UI를 처리하는 곳.
class BitmapDisplayer implements Runnable {
    final ImageLoader imageLoader;
    Bitmap bitmap;
    PhotoToLoad photoToLoad;

    public BitmapDisplayer(ImageLoader imageLoader, Bitmap b, PhotoToLoad p){
        this.imageLoader = imageLoader;
        bitmap = b;
        photoToLoad= p;
    }
    public void run(){
        // Bail out when the view has since been bound to another URL, so a stale image cannot
        // overwrite the newer one.
        if(imageLoader.imageViewReused(photoToLoad)) return;

        if(bitmap != null) {
            photoToLoad.imageView.setImageBitmap(bitmap);
        }
        else
        {
            photoToLoad.imageView.setImageResource(imageLoader.placeholderResId);
        }
    }
}
