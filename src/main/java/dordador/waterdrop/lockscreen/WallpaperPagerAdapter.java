/*
 * Supplies fragments and their tab titles to a view pager from two lists that addFragment fills
 * together.
 */
package dordador.waterdrop.lockscreen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class WallpaperPagerAdapter extends FragmentPagerAdapter {

    public WallpaperPagerAdapter(final ActivityWallpaper act, final FragmentManager fm) {
	super(fm);

	wallpaper = act;
    }

    /**
     * fragmentList and titleList stay aligned by index because addFragment appends to both at
     * once. Position n in getItem and getPageTitle therefore refers to the same page.
     */
    private final List<Fragment> fragmentList = new ArrayList<Fragment>();
    private final List<String> titleList = new ArrayList<String>();

    final ActivityWallpaper wallpaper;

    @Override
    public Fragment getItem(final int position) {
	return fragmentList.get(position);
    }

    public void addFragment(final Fragment fragment, final String title) {
	fragmentList.add(fragment);
	titleList.add(title);
    }

    @Override
    public int getCount() {
	// The page count comes from the fragment list, so each call to addFragment adds exactly one
	// page.
	return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
	return titleList.get(position);
    }
}
