/*
 * Pairs a requested URL with its ImageView; imageViewReused compares this url against the view's
 * latest map entry to detect rebinding.
 */
package dordador.waterdrop.lockscreen;

import android.widget.ImageView;

//넘겨받은 변수를 아래와 같이 저장할수 있도록 한다.
class PhotoToLoad {
    final ImageLoader imageLoader;
    public String url;
    public ImageView imageView;
    public PhotoToLoad(ImageLoader imageLoader, String url, ImageView imageView){
        this.imageLoader = imageLoader;
        this.url=url;
        this.imageView=imageView;
    }
}
