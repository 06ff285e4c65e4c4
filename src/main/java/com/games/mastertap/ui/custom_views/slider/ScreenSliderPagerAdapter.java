/*
 * Supplies the eight tutorial pages to a ViewPager, creating each FirstFragment through create so
 * it knows its position.
 */
package com.games.mastertap.ui.custom_views.slider;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class ScreenSliderPagerAdapter extends FragmentPagerAdapter {
    /**
     * Positions run 0 to 7, and the last one is the finish page.
     */
    int num_pages=8;

    public ScreenSliderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag = FirstFragment.create(position);

       return frag;
    }

    @Override
    public int getCount() {
        return num_pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
