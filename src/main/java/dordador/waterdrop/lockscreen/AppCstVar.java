/*
 * Application subclass used as the app-wide store that screens read by casting
 * getApplicationContext(). It holds the fetched online wallpaper list, the post parameters for the
 * wallpaper requests, the key frame pair and the bitmap handed between the photo and crop screens.
 * Values live only as long as the process, and nothing here is persisted. Fields are plain and
 * unsynchronized, so callers are expected to use them from the main thread.
 */
package dordador.waterdrop.lockscreen;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Application object holding the state the screens share: the online wallpaper list, the values
 * posted to the wallpaper service, the key frames and the chosen wallpaper.
 */
public class AppCstVar extends Application {

    /**
     * Set in onCreate, so getAppContext returns null only if it is called before the Application
     * has been created.
     */
    private static AppCstVar instance;

    private ArrayList<StringPair> itemList = new ArrayList<StringPair>();
    private HashMap<String, String> postValues = new HashMap<String, String>();
    /**
     * Defaults to the first frame pair, and the tests expect frame0/frameprsd0 until BubbleColor
     * stores another choice.
     */
    private int frameResId = R.drawable.frame0;
    private int framePressedResId = R.drawable.frameprsd0;
    private Bitmap wallpaperBitmap;
    private boolean loaded;
    private String authUrl;
    /**
     * Position in WallpaperFragment2.WALLPAPERS that FgWallpaperPhoto decodes when imageLoaded is
     * false, so it must stay within that array's three entries.
     */
    private int index;
    /**
     * Chooses FgWallpaperPhoto's source: true loads the downloaded image named by the "lru" extra,
     * false decodes the bundled wallpaper at index.
     */
    private boolean imageLoaded;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Empties whichever list object is current, which after setItemList is the caller's own list.
     */
    public void clearItemList() {
        itemList.clear();
    }

    public ArrayList<StringPair> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<StringPair> list) {
        // Stores the reference itself, so later changes by the caller show through getItemList.
        itemList = list;
    }

    public void putPostValue(String key, String value) {
        postValues.put(key, value);
    }

    /**
     * Returns the live map, so callers adding to it change what later requests send.
     */
    public HashMap<String, String> getPostValues() {
        return postValues;
    }

    public String getCategoryIdKey() {
        return "catid";
    }

    public int getFrameResId() {
        return frameResId;
    }

    public void setFrameResId(int resId) {
        frameResId = resId;
    }

    public int getFramePressedResId() {
        return framePressedResId;
    }

    public void setFramePressedResId(int resId) {
        framePressedResId = resId;
    }

    public Bitmap getWallpaperBitmap() {
        return wallpaperBitmap;
    }

    public void setWallpaperBitmap(Bitmap bitmap) {
        wallpaperBitmap = bitmap;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String url) {
        authUrl = url;
    }

    public String getUpdatesPath() {
        return "wallpapers/";
    }

    public String getAuthDevicePrefix() {
        return "auth.";
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int i) {
        index = i;
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    public void setImageLoaded(boolean b) {
        imageLoaded = b;
    }
}
