package com.games.mastertap.ui.custom_views.slider;

/**
 * Provides a contract for page indicators to obtain icon resources from
 * {@link android.support.v4.view.PagerAdapter}s.
 */
public interface IconPagerAdapter {

    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter

    /**
     * Return the number of views available.
     */
     int getCount();

}
