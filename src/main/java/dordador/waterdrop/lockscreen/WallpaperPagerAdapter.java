package dordador.waterdrop.lockscreen;

import java.util.ArrayList;
import java.util.List;

class WallpaperPagerAdapter extends android.support.v4.a.az {

    public WallpaperPagerAdapter(final ActivityWallpaper act, final android.support.v4.a.an fm) {
	super(fm);

	wallpaper = act;
    }

    private final List fragmentList = new ArrayList();
    private final List titleList = new ArrayList();

    final ActivityWallpaper wallpaper;

    @Override
    public android.support.v4.a.ab a(final int position) {
	return (android.support.v4.a.ab)fragmentList.get(position);
    }

    public void addFragment(final android.support.v4.a.ab fragment, final String title) {
	fragmentList.add(fragment);
	titleList.add(title);
    }

    @Override
    public int getCount() {
	return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
	return (CharSequence) titleList.get(position);
    }
}
