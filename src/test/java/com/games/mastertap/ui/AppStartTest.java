/*
 * Launches the app through AppHost on a fresh host in each test and checks the start of the app. A
 * first launch reaches the main menu with two players seeded and a reward of 20 coins, and its
 * sound flags are set. A relaunch after the first activity is destroyed shows the same 20 coins
 * and records a launch count of 2. Returning from the background once the stored leave time is old
 * enough finishes UI_Activity and starts the splash. The coin check reads the on-screen text
 * through a helper.
 */
package com.games.mastertap.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.games.mastertap.AppHost;
import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.repository.PlayersNamesRepository;
import com.games.mastertap.greendao.repository.StatsGeneralRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: splash to main menu, first and second launch, and the return from the background. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Reads the coin total as displayed, so the tests compare strings such as "20".
     */
    private static String coins(UI_Activity ui) {
        return ((TextView) ui.findViewById(R.id.textViewTotalSoftMoney)).getText().toString();
    }

    @Test
    public void firstLaunchSeedsPlayersAndShowsTheReward() {
        // Each test starts from a fresh AppHost, so the rows and preferences from another test do
        // not carry over.
        AppHost.setUp(100);
        UI_Activity ui = AppHost.launch(false);
        assertTrue(ui.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UI_main_menu);
        PlayersNamesRepository players = new PlayersNamesRepository(ui);
        // The first launch creates two player rows and makes "Player1" the active player.
        assertEquals(2, players.count());
        assertEquals("Player1", players.getActivePlayer().getPlayerName());
        assertNotNull(new StatsGeneralRepository(ui).getStats(common_assets.emailPlayer1));
        // The first-launch reward is the only coin source in this test, so the display reads "20".
        assertEquals("20", coins(ui));
        // each sound reported loaded marks its own flag, the last one all loaded
        assertTrue(common_assets.readyFX1 && common_assets.readyFX16 && common_assets.soundsLoaded);
    }

    @Test
    public void secondLaunchGivesNoSecondReward() {
        AppHost.setUp(100);
        UI_Activity first = AppHost.launch(false);
        // The first activity is taken through pause, stop and destroy before the relaunch, so the
        // second launch finds the data that the first one stored.
        AppHost.controller(first).pause().stop().destroy();
        UI_Activity second = AppHost.launch(false);
        // The coins stay at "20", so the relaunch does not grant the reward again.
        assertEquals("20", coins(second));
        // "VECES" counts launches: two launches leave 2.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(second).getInt("VECES", 0));
        assertEquals(2, new PlayersNamesRepository(second).count());
    }

    @Test
    public void returnAfterBackgroundMaxTimeRestartsTheSplash() {
        AppHost.setUp(100);
        UI_Activity ui = AppHost.launch(false);
        ActivityController<UI_Activity> controller = AppHost.controller(ui);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ui);
        // Away (the time of leaving is stored) for bacgroundMaxTime: back in front, UI_Activity
        // finishes and the splash starts.
        long splashEnd = preferences.getLong("timeInBackground", 0);
        // A second of looper time passes, so the time stored on leaving is strictly greater than
        // the baseline.
        AppHost.idleFor(1000);
        controller.pause().stop();
        long left = preferences.getLong("timeInBackground", 0);
        assertTrue(left > splashEnd);
        // Instead of idling for bacgroundMaxTime, the stored leave time is moved back by that
        // amount, so the elapsed time on the next start reaches the limit.
        preferences.edit().putLong("timeInBackground", left - common_assets.bacgroundMaxTime).commit();
        controller.start();
        // On start, UI_Activity finishes itself and launches the splash, whose intent is the next
        // one recorded by the shadow.
        assertTrue(ui.isFinishing());
        Intent next = shadowOf(ui).getNextStartedActivity();
        assertEquals(UI_game_splash.class.getName(), next.getComponent().getClassName());
    }
}
