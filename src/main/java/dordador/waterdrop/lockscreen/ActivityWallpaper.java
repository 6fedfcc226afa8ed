/*
 * Builds the two-page wallpaper chooser. A pager adapter is given the online list fragment and the
 * bundled grid fragment, in that order, each titled from a string resource. The pager in the
 * layout then shows them as swipeable pages, with the online page first.
 */
package dordador.waterdrop.lockscreen;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Wallpaper chooser with two pages: online and bundled wallpapers.
 */
public class ActivityWallpaper extends AppCompatActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(this, getSupportFragmentManager());
        adapter.addFragment(new WallpaperFragment(), getString(R.string.title_online));
        adapter.addFragment(new WallpaperFragment2(), getString(R.string.title_bundled));

        viewPager = (ViewPager) findViewById(R.id.wallpaper_pager);
        viewPager.setAdapter(adapter);
    }
}
