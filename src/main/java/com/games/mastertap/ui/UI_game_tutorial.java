package com.games.mastertap.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.games.mastertap.ui.custom_views.slider.ScreenSliderPagerAdapter;

/**
 * The tutorial: eight FirstFragment pages to swipe, the last with the finish button.
 */
public class UI_game_tutorial extends FragmentActivity {

    /**
     * Fixed, so that pages restored by the fragment manager find their container again.
     */
    private static final int PAGER_ID = 0x00F00002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(PAGER_ID);
        viewPager.setAdapter(new ScreenSliderPagerAdapter(getSupportFragmentManager()));
        setContentView(viewPager);
    }

    /**
     * UI_game_help finished UI_Activity to open the tutorial, so the game starts again at its menu.
     */
    public void finishTutorial() {
        startActivity(new Intent(this, UI_Activity.class));
        finish();
    }
}
