/*
 * Loads the wallpaper bitmap from service.appVars off the UI thread, then sets it on the service's
 * blurImage, falling back to loadBackgroundImage() when no bitmap came back.
 */
package dordador.waterdrop.lockscreen;

import android.graphics.Bitmap;
import android.os.AsyncTask;

// 백그라운드 쓰레드로 무거운 이미지를 가져와 비트맵으로 변환한다.
class BitmapLoadTask extends AsyncTask<Void, Void, Void> {
    final KeypadService service;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
     * UI thread.
     */
    Bitmap bitmap = null;

    BitmapLoadTask(KeypadService relatedService){service=relatedService;}

    // 백그라운드 쓰레드로 로드된다
    protected Void loadBitmap(Void... params ) {
        bitmap = service.appVars.getWallpaperBitmap();
        return null;
    }

    // 백그라운드 쓰레드가 끝난후, 전경 쓰레드로 돌아와 UI를 적용한다.
    protected void showBitmap(Void syncRet) {
        super.onPostExecute(syncRet);

        if(bitmap != null){
            service.blurImage.setImageBitmap(bitmap);
        }
        else{
            // A null result falls back to the service's default background image.
            service.blurImage.setImageBitmap(service.loadBackgroundImage());
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadBitmap(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showBitmap(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
