package dordador.waterdrop.lockscreen;

import java.util.ArrayList;
import java.util.List;

class WallpaperPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public WallpaperPagerAdapter(final ActivityWallpaper act, final android.support.v4.app.FragmentManager fm) {
	super(fm);

	wallpaper = act;
    }

    private final List fragmentList = new ArrayList();
    private final List titleList = new ArrayList();

    final ActivityWallpaper wallpaper;

    @Override
    public android.support.v4.app.Fragment getItem(final int position) {
	return (android.support.v4.app.Fragment)fragmentList.get(position);
    }

    public void addFragment(final android.support.v4.app.Fragment fragment, final String title) {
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
