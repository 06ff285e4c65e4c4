/*
 * Drives the menus reached from the main menu on a fresh AppHost per test: settings with their
 * switches, sliders, reset and save-games button, the players editor, help and tutorial, the about
 * screen, Play Games prompts, and the back key. Helpers act as a user would: back sends a full key
 * press, slide touches a slider at a fraction of its track, and frames advances time in 16 ms
 * steps for animations. Results are read from the default shared preferences, the repositories,
 * Robolectric's shadows of started intents, dialogs and SoundPool, and the static fields of
 * UI_Activity and common_assets. exitPrompt stores a counter, opens a new UI_Activity in the field
 * a, and classifies what back shows.
 */
package com.games.mastertap.ui;

import static com.games.mastertap.ui.GamePlay.click;
import static com.games.mastertap.ui.GamePlay.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.games.mastertap.AppHost;
import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.LeaderboardTapTap;
import com.games.mastertap.greendao.StatsModePoints;
import com.games.mastertap.greendao.repository.LeaderboardTapTapRepository;
import com.games.mastertap.greendao.repository.StatsModePointsRepository;
import com.gc.materialdesign.views.Slider;
import com.gc.materialdesign.views.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/** Settings, players, help and tutorial, about, the back key and the exit prompts, from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /**
     * These are the default preferences the app writes, so the tests can read stored settings and
     * counters and also seed them.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Launches the app on a fresh host and idles for 300 ms, so the main menu is shown before the
     * test continues.
     */
    private static UI_Activity menu() {
        AppHost.setUp(100);
        UI_Activity ui = AppHost.launch(false);
        AppHost.idleFor(300);
        return ui;
    }

    /** Time passing frame by frame, as view animations need it. */
    private static void frames(long ms) {
        // Idles in 16 ms steps: for 1500 ms the loop runs at t = 0, 16, …, 1488, which is 94
        // frames or 1504 ms.
        for (long t = 0; t < ms; t += 16) AppHost.idleFor(16);
    }

    private static void back(UI_Activity ui) {
        // A down and an up are both dispatched, so the activity receives a complete press of the
        // back key.
        ui.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ui.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.idleFor(300);
    }

    /** A finger put down and lifted at a fraction of a slider's track. */
    private static void slide(Slider s, float fraction) {
        // r is half the height and serves as the y coordinate and as the margin at each end; for a
        // slider 200 wide and 40 high, fraction 0.5 gives x = 20 + 160 × 0.5 = 100.
        float r = s.getHeight() / 2f, x = r + (s.getWidth() - 2 * r) * fraction;
        long t = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, r, 0));
        // The up event comes 50 ms after the down, at the same point, as a lift of the finger.
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, r, 0));
        AppHost.idleFor(50);
    }

    private static Intent started(Activity a) {
        // Intents with neither a component nor data are skipped; null means no other activity or
        // link was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        while (i != null && i.getComponent() == null && i.getData() == null) i = shadowOf(a).getNextStartedActivity();
        return i;
    }

    private static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert dialog has been shown or the latest one is dismissed, so callers can
        // compare against a message or null.
        return d != null && d.isShowing() ? shadowOf(d).getMessage().toString() : null;
    }

    /** The button showing this text in a view tree. */
    private static Button button(View v, String text) {
        // A depth-first search that returns the first Button whose text equals the given text.
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (!(v instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            Button b = button(g.getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    /** Whether SoundPool played this raw sound within a second (playSound plays on a worker thread). */
    private static boolean played(int raw) throws InterruptedException {
        // Polls up to 50 times with a 20 ms sleep each, about one second, because the sound plays
        // on another thread; the final check gives the answer.
        for (int i = 0; i < 50 && !shadowOf(common_assets.SP).wasResourcePlayed(raw); i++) Thread.sleep(20);
        return shadowOf(common_assets.SP).wasResourcePlayed(raw);
    }

    /**
     * Looks up the app's own string resources, so assertions follow the texts the app shows.
     */
    private String s(int id) {
        return app.getString(id);
    }

    @Test
    public void settingsSwitchesSlidersResetAndButtons() throws InterruptedException {
        UI_Activity ui = menu();
        click(ui, R.id.buttonMainSettings);
        AppHost.idleFor(500);
        assertTrue(top(ui) instanceof UI_game_settings);
        Switch fx = ui.findViewById(R.id.switchFxSound), vib = ui.findViewById(R.id.switchVibration);
        Slider fxs = ui.findViewById(R.id.sliderFxSounds), vibs = ui.findViewById(R.id.sliderVibration);
        assertTrue(fx.isCheck() && vib.isCheck() && fxs.isEnabled());
        // A fresh install starts with the vibration slider at 30.
        assertEquals(30, vibs.getValue());

        click(fx);
        // Turning the sound effects off clears the static flag and the stored flag and disables
        // the slider, which drops to 0.
        assertFalse(common_assets.FxSounds || prefs.getBoolean("FxSounds", true) || fxs.isEnabled());
        assertEquals(0, fxs.getValue());
        // Lifting the finger off the slider plays sound 8 (fx_08, the eighth loaded) while the switch is on.
        slide(fxs, 0.5f);
        assertFalse(played(R.raw.fx_08));
        click(fx);
        assertTrue(common_assets.FxSounds && prefs.getBoolean("FxSounds", false));
        // Turning them back on restores the flag, and the slider reads 100.
        assertEquals(100, fxs.getValue());
        slide(fxs, 0.5f);
        assertTrue(played(R.raw.fx_08));
        // A half slide stores 50, and the music stream is set to the same share of its maximum,
        // truncated: a maximum of 15 would give (int) 7.5 = 7.
        assertEquals(50, prefs.getInt("VolumenFxSounds", -1));
        AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals((int) (50 * max / 100f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        click(vib);
        assertFalse(common_assets.Vibration || prefs.getBoolean("Vibration", true) || vibs.isEnabled());
        click(vib);
        assertTrue(common_assets.Vibration && prefs.getBoolean("Vibration", false));
        // A quarter slide stores 25 as a long preference, copies it into common_assets and makes
        // the vibrator vibrate for 25 ms.
        slide(vibs, 0.25f);
        assertEquals(25, prefs.getLong("VolumenVibration", -1));
        assertEquals(25, common_assets.VolumenVibration);
        assertEquals(25, shadowOf(common_assets.vibrator).getMilliseconds());

        // Reset: a local best score and a renamed player are wiped once the dialog is accepted.
        LeaderboardTapTap row = new LeaderboardTapTap();
        row.setPlayer("X");
        row.setScore(10);
        row.setMode(2);
        row.setDifficult(1);
        row.setDate(new Date());
        new LeaderboardTapTapRepository(app).insert(row);
        common_assets.changeActivePlayerName(app, "Zed");
        click(ui, R.id.buttonReset);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The OK button is found in the dialog's view tree by its label, then clicked.
        button(d.getWindow().getDecorView(), s(android.R.string.ok)).performClick();
        AppHost.idleFor(50);
        assertFalse(d.isShowing());
        assertEquals(0, new LeaderboardTapTapRepository(app).count());
        // After the reset the row count is 0 and player 1's name is back to "Player1".
        assertEquals("Player1", common_assets.getPlayerNameByEmail(app, common_assets.emailPlayer1));

        click(ui, R.id.buttonHelp);
        AppHost.idleFor(300);
        assertTrue(top(ui) instanceof UI_game_help);
        back(ui);
        click(ui, R.id.buttonPlayers);
        AppHost.idleFor(300);
        assertTrue(top(ui) instanceof UI_game_players_edit);
        back(ui);
        // The settings opened anew read back what was stored.
        assertTrue(top(ui) instanceof UI_game_settings);
        assertEquals(25, ((Slider) ui.findViewById(R.id.sliderVibration)).getValue());
        assertTrue(((Switch) ui.findViewById(R.id.switchFxSound)).isCheck());

        // Save games: without the storage permission the store opens; with it, Chartboost's more apps.
        click(ui, R.id.buttonSaveGames);
        Intent store = started(ui);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/dev"));
        // Granting the storage permission switches the button to its other path, which starts no
        // intent with a component or data.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(ui, R.id.buttonSaveGames);
        assertNull(started(ui));
    }

    @Test
    public void playersNamesEditedAndSaved() {
        UI_Activity ui = menu();
        click(ui, R.id.buttonMainSettings);
        click(ui, R.id.buttonPlayers);
        AppHost.idleFor(300);
        // A fresh install shows the default names in both fields.
        EditText p1 = ui.findViewById(R.id.editTextPlayer1), p2 = ui.findViewById(R.id.editTextPlayer2);
        assertEquals("Player1", p1.getText().toString());
        assertEquals("Player2", p2.getText().toString());
        p1.setText("Ana");
        p2.setText("Bob");
        // Saving stores the names through common_assets and returns to the settings.
        click(ui, R.id.buttonSavePlayersNames);
        AppHost.idleFor(300);
        assertTrue(top(ui) instanceof UI_game_settings);
        assertEquals("Ana", common_assets.getPlayerNameByEmail(app, common_assets.emailPlayer1));
        assertEquals("Bob", common_assets.getPlayerNameByEmail(app, common_assets.emailPlayer2));
        click(ui, R.id.buttonPlayers);
        AppHost.idleFor(300);
        assertEquals("Ana", ((EditText) ui.findViewById(R.id.editTextPlayer1)).getText().toString());

        // A two-player game shows them on its end screen and stores them in the best scores.
        back(ui);
        back(ui);
        GamePlay.toSingleGames(ui);
        // A two-player Tap Tap game on the first difficulty; the checks below expect Bob, player
        // 2, to win.
        SingleGameRulesTest.miss(GamePlay.start(ui, R.id.buttonTapTap, 0, 2), false, 1);
        UI_game_end end = (UI_game_end) GamePlay.playToEnd(ui, 250, 30000);
        // Player 1's end text ends with " \nAna", and player 2's reads the winner string followed
        // by "\nBob".
        assertTrue(end.textViewGameEndBestScore.getText().toString().endsWith(" \nAna"));
        assertEquals(s(R.string.winner) + "\nBob", end.textViewGameEndBestScoreP2.getText().toString());
        click(ui, R.id.buttonGameEndExit);
        AppHost.idleFor(500);
        click(ui, R.id.buttonGameSelectionBestScores);
        AppHost.idleFor(500);
        ListView list = ui.findViewById(R.id.listRecords);
        java.util.Set<String> names = new java.util.HashSet<>();
        // List positions 1 and 2 are read and compared as a set, since the test does not fix the
        // order of the two rows.
        for (int i = 1; i <= 2; i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textViewLocalScore02)).getText().toString());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Ana", "Bob")), names);
    }

    @Test
    public void helpOpensTheTutorialWhosePagesEndInTheFinishButton() {
        UI_Activity ui = menu();
        click(ui, R.id.buttonMainSettings);
        click(ui, R.id.buttonHelp);
        AppHost.idleFor(300);
        click(ui, R.id.buttonLaunchTutorial);
        // Launching the tutorial finishes UI_Activity; AppHost.follow returns the activity that
        // was started next.
        assertTrue(ui.isFinishing());
        UI_game_tutorial tutorial = (UI_game_tutorial) AppHost.follow(ui, 5000);
        // The tutorial's ViewPager is the first child of its content view.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) tutorial.findViewById(android.R.id.content)).getChildAt(0);
        // There are eight pages: the first seven each show an image, and the last holds the finish
        // button.
        assertEquals(8, pager.getAdapter().getCount());
        int[] images = {R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3, R.drawable.tutorial_4,
                R.drawable.tutorial_5, R.drawable.tutorial_6, R.drawable.tutorial_7};
        for (int page = 0; page < 8; page++) {
            pager.setCurrentItem(page);
            AppHost.idleFor(300);
            // The page fragment is found by the tag that FragmentPagerAdapter gives it,
            // "android:switcher:" plus the pager id and the position.
            View shown = tutorial.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView();
            if (page < 7) {
                ImageView image = shown.findViewById(R.id.imageView);
                assertEquals(images[page], shadowOf(image.getDrawable()).getCreatedFromResId());
            } else {
                click(shown.findViewById(R.id.buttonMainFinishToturial));
            }
        }
        assertTrue(tutorial.isFinishing());
        // Finishing the tutorial leads back to UI_Activity showing the main menu.
        UI_Activity again = (UI_Activity) AppHost.follow(tutorial, 5000);
        AppHost.idleFor(300);
        assertTrue(top(again) instanceof UI_main_menu);
    }

    @Test
    public void aboutFromTheLogoRecordsItsAchievementsAndOpensTheLinks() {
        UI_Activity ui = menu();
        // Tapping the logo opens About after a view animation, which needs time advanced frame by
        // frame.
        click(ui, R.id.logoOutOfPixel);
        frames(1500);
        assertTrue(top(ui) instanceof UI_game_about);
        StatsModePointsRepository stats = new StatsModePointsRepository(app);
        // Opening About records 500 in player 1's about achievement.
        assertEquals(500, (int) stats.getStats(common_assets.emailPlayer1).getAboutAchievement());
        int[] buttons = {R.id.buttonGameAboutWeb, R.id.buttonGameAboutFacebook, R.id.buttonGameAboutTwitter, R.id.buttonGameAboutMail};
        // Each link is checked by prefix only, and a failure reports the URL that was actually
        // opened.
        String[] links = {"http://studio.example", "https://es-es.facebook.com/", "https://twitter.com/", "https://play.google.com/store/"};
        for (int i = 0; i < 4; i++) {
            click(ui, buttons[i]);
            Intent link = started(ui);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertTrue(link.getDataString(), link.getDataString().startsWith(links[i]));
        }
        StatsModePoints points = stats.getStats(common_assets.emailPlayer1);
        assertEquals(500, (int) points.getWebAchievement());
        assertEquals(500, (int) points.getFacebookAchievement());
        assertEquals(500, (int) points.getTwitterAchievement());
        // Recording the achievements leaves the row marked as not synced.
        assertFalse(points.getSync());
        back(ui);
        assertTrue(top(ui) instanceof UI_main_menu);
    }

    @Test
    public void backReturnsToTheParentAndOnTheMenuAsksToRate() {
        UI_Activity ui = menu();
        click(ui, R.id.buttonMainSettings);
        click(ui, R.id.buttonPlayers);
        AppHost.idleFor(300);
        back(ui);
        assertTrue(top(ui) instanceof UI_game_settings);
        back(ui);
        assertTrue(top(ui) instanceof UI_main_menu);
        back(ui);
        // Back on the main menu shows the rate prompt and keeps the activity open; the negative
        // button closes it.
        assertEquals(s(R.string.PUNTUA), dialogMessage());
        assertFalse(ui.isFinishing());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(ui.isFinishing());
    }

    @Test
    public void playGamesButtonsShowNotConnected() {
        UI_Activity ui = menu();
        click(ui, R.id.buttonMainPlay);
        AppHost.idleFor(500);
        // The selection's first page (single game, mode 7): its best-scores button is Play Games' leaderboards.
        click(ui, R.id.buttonGameSelectionBestScores);
        assertEquals(s(R.string.gplay_no_connected), dialogMessage());
        // Dismissing the prompt leaves the selection on screen.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(top(ui) instanceof UI_game_selection);
        back(ui);
        click(ui, R.id.buttonMainGPlayRecords);
        assertEquals(s(R.string.gplay_no_connected), dialogMessage());
        // "Connect" starts the app's activity again.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button finishes the activity and starts UI_Activity again.
        assertTrue(ui.isFinishing());
        assertTrue(AppHost.follow(ui, 5000) instanceof UI_Activity);
    }

    /** Back from a menu opened anew with the stored counter (and rated flag): what it shows, and the counter after. */
    private UI_Activity a;

    /**
     * Each call opens a new activity over the stored counter and stores it in a, so a test can
     * press the dialog's buttons afterwards; back increments the counter by one.
     */
    private String exitPrompt(int counter, boolean rated) {
        prefs.edit().putInt("VECES_RATE_OR_ADS", counter).putBoolean("RATED_APP", rated).commit();
        a = (UI_Activity) AppHost.start(new Intent(app, UI_Activity.class));
        AppHost.idleFor(300);
        back(a);
        assertEquals(counter + 1, prefs.getInt("VECES_RATE_OR_ADS", -1));
        if (a.isFinishing()) return "exit";
        String m = dialogMessage();
        // The message is mapped to "rate" or "more" when it matches those strings and is otherwise
        // returned as it is.
        return m.equals(s(R.string.PUNTUA)) ? "rate" : m.equals(s(R.string.more_games_description)) ? "more" : m;
    }

    /** Even counts ask to rate (until rated), other multiples of three offer more games, the rest exit. */
    @Test
    public void exitPromptsFollowTheStoredCounter() {
        menu();
        // By the rule, counter 6 is even and asks to rate even though it is a multiple of three,
        // and counter 0 also asks to rate.
        String[] expected = {"rate", "exit", "rate", "more", "rate", "exit", "rate", "exit", "rate", "more"};
        for (int n = 0; n < expected.length; n++) assertEquals("counter " + n, expected[n], exitPrompt(n, false));
        // Once the app is rated, even counters exit instead, while 3 still offers more games.
        assertEquals("exit", exitPrompt(0, true));
        assertEquals("exit", exitPrompt(6, true));
        assertEquals("more", exitPrompt(3, true));

        // Rate: the vote achievement, the flag, the store page, and the app closes.
        assertEquals("rate", exitPrompt(2, false));
        // The rating activity is kept because the next exitPrompt replaces a.
        Activity rating = a;
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(prefs.getBoolean("RATED_APP", false));
        assertEquals(500, (int) new StatsModePointsRepository(app).getStats(common_assets.emailPlayer1).getFiveStarsAchievement());
        // The store intent uses a market URI built from the app's package name.
        Intent market = started(rating);
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertTrue(rating.isFinishing());

        // More games: the store without the storage permission, and the app stays; exit closes it.
        assertEquals("more", exitPrompt(9, false));
        Activity more = a;
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(started(more).getDataString().startsWith("https://play.google.com/store/apps/dev"));
        // More games leaves the activity open; on the prompt at counter 15 the negative button
        // closes the app.
        assertFalse(more.isFinishing());
        assertEquals("more", exitPrompt(15, false));
        more = a;
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(more.isFinishing());
    }

    /** Each screen's parent as onKeyDown maps it; after a game or its best scores the selection follows the competition code. */
    @Test
    public void backKeyMapsEveryScreenToItsParent() {
        UI_Activity ui = menu();
        // Each pair is a value of activeFragment and the screen that back is expected to show for
        // it; "unknown" covers a name with no mapping.
        String[][] map = {
                {"selection", "menu"}, {"stadistics", "menu"}, {"shop", "menu"}, {"settings", "menu"}, {"about", "menu"},
                {"unknown", "menu"}, {"helpFromSettings", "settings"}, {"playersNamesEdit", "settings"},
                {"savedGames", "settings"}, {"selectionSingle", "selection"}, {"tournament", "selection"},
                {"cupLogic", "selection"}, {"cupTouch", "selection"}, {"singleGame", "selection"},
                {"helpFromSelection", "selection"}, {"bestScores", "selection"}};
        for (String[] m : map) {
            // The static field is set directly, with no navigation, because the back handler reads
            // only this field.
            UI_Activity.activeFragment = m[0];
            back(ui);
            assertEquals(m[0], m[1], UI_Activity.activeFragment);
            Class<?> shown = m[1].equals("menu") ? UI_main_menu.class : m[1].equals("settings") ? UI_game_settings.class : UI_game_selection.class;
            assertEquals(m[0], shown, top(ui).getClass());
            // When back leads to the selection from these screens, the selection shows the
            // competition pages, not the single-game grid.
            if (shown == UI_game_selection.class) assertFalse(m[0], single(ui));
        }
        for (String from : new String[]{"end", "taptap", "dexterity", "ascendent", "memory", "reflex", "color", "bestScoresSingleGame"}) {
            // tournamentEnabled picks the parent: 0 leads back to the single-game grid, and 1 to
            // the selection with the competition pages.
            for (int code = 0; code < 2; code++) {
                UI_Activity.activeFragment = from;
                UI_Activity.tournamentEnabled = code;
                back(ui);
                assertEquals(from, code == 0 ? "singleGame" : "selection", UI_Activity.activeFragment);
                assertEquals(from, code == 0, single(ui));
            }
        }
    }

    /** Whether the selection shown holds the single-game grid (not the competition pages). */
    private static boolean single(UI_Activity ui) {
        // Tells the two forms of the selection apart by the fragment in its inner frame.
        return ui.getSupportFragmentManager().findFragmentById(R.id.frameLayoutGameSelected)
                instanceof com.games.mastertap.ui.custom_views.SingleGameFragment;
    }
}
