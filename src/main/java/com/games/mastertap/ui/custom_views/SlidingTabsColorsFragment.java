package com.games.mastertap.ui.custom_views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Competition choice: a ViewPager of the ContentFragment pages 0 to 4 (single game, tournament,
 * logic cup, touch cup, more games). The page shown is broadcast as "GAME_SELECTED" with its
 * "GameID", on every page change and when this fragment resumes.
 */
public class SlidingTabsColorsFragment extends Fragment {

    /**
     * Fixed, so that pages restored by the child fragment manager find their container again.
     */
    private static final int PAGER_ID = 0x00F00001;

    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(getActivity());
        viewPager.setId(PAGER_ID);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ContentFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return 5;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                sendGameId(position);
            }
        });
        return viewPager;
    }

    @Override
    public void onResume() {
        super.onResume();
        sendGameId(viewPager.getCurrentItem());
    }

    private void sendGameId(int gameId) {
        Intent i = new Intent();
        i.setAction("GAME_SELECTED");
        i.putExtra("GameID", gameId);
        getActivity().sendBroadcast(i);
    }
}
