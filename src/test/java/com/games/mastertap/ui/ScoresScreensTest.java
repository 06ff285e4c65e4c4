/*
 * Robolectric tests for the best-scores and statistics screens. They seed rows and points through
 * the greenDAO repositories and common_assets, or play a game through GamePlay, then open a screen
 * and read its views. The best-scores list is read through its adapter, where position 0 is a
 * header. Every test starts from a fresh activity launched in start(). The level tests check how
 * total points become a level and the points still needed, then check the statistics screen that
 * shows them.
 */
package com.games.mastertap.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.games.mastertap.AppHost;
import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.LeaderboardDexterity;
import com.games.mastertap.greendao.LeaderboardReflex;
import com.games.mastertap.greendao.LeaderboardTapTap;
import com.games.mastertap.greendao.StatsModePoints;
import com.games.mastertap.greendao.repository.LeaderboardDexterityRepository;
import com.games.mastertap.greendao.repository.LeaderboardReflexRepository;
import com.games.mastertap.greendao.repository.LeaderboardTapTapRepository;
import com.games.mastertap.greendao.repository.PlayersNamesRepository;
import com.games.mastertap.greendao.repository.StatsModePointsRepository;
import com.games.mastertap.ui.custom_views.HoloCircularProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Best scores and statistics show what the games stored. */
@RunWith(RobolectricTestRunner.class)
public class ScoresScreensTest {

    private UI_Activity ui;

    /**
     * Runs before each test so that every test starts from a newly launched UI_Activity, with 500
     * ms of idle time for pending UI work before the test seeds data or clicks.
     */
    @Before
    public void start() {
        AppHost.setUp(100);
        ui = AppHost.launch(false);
        AppHost.idleFor(500);
    }

    private static String text(View in, int id) {
        // Every id passed here must belong to a TextView, or the cast fails.
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** Row i (0 = best) of the best scores list: rank, player, date, score. */
    private static String row(ListView list, int i) {
        // Adapter position 0 is the list header, so the best row is at position 1; a list with two
        // stored results reports a count of 3.
        View r = list.getAdapter().getView(i + 1, null, list);
        return text(r, R.id.textViewLocalScore01) + " " + text(r, R.id.textViewLocalScore02) + " "
                + text(r, R.id.textViewLocalScore03) + " " + text(r, R.id.textViewLocalScore04);
    }

    private String player1() {
        // The expected player name is read from the names repository rather than hard-coded, so
        // the row text matches whatever name is stored for player 1's email.
        return new PlayersNamesRepository(ui).getPlayerNameByEmail(common_assets.emailPlayer1);
    }

    private static String today() {
        // Matches the date column of a row; every row in these tests is stored with new Date(), so
        // its date is today.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
    }

    /** The best scores screen for a mode and difficulty, as the selection's button opens it. */
    private ListView bestScores(int mode, int difficult) {
        // The arguments set here decide which board the list shows; the same mode with a different
        // difficulty gives a different list.
        ui.setGameParams(mode, difficult, 1, 4);
        // Switches fragments directly instead of clicking through the selection screen; the 300 ms
        // idle lets the list load before it is read.
        ui.changeUiFragment("bestScores", 0);
        AppHost.idleFor(300);
        return ui.findViewById(R.id.listRecords);
    }

    @Test
    public void bestScoresListThePlayedGameBestFirst() {
        // An earlier game of over a minute and one on another board, stored as UI_game_engine.checkLeaderboards does.
        LeaderboardDexterityRepository dexterity = new LeaderboardDexterityRepository(ui);
        dexterity.insertAndDeleteRebase(new LeaderboardDexterity(null, 0, 1, player1(), 65250L, new Date()));
        // This row differs from the one above only in its board value, so it must not appear in
        // the list for the board played below; the count of 3 checks that.
        dexterity.insertAndDeleteRebase(new LeaderboardDexterity(null, 0, 2, player1(), 100L, new Date()));

        GamePlay.toSingleGames(ui);
        GamePlay.start(ui, R.id.buttonDexterity, 1, 1);
        // The game is played on the same board as the 65250 ms row; its time is kept so the
        // expected row text can be built from it.
        long played = ((UI_game_end) GamePlay.playToEnd(ui, 100, 30000)).score;
        GamePlay.click(ui, R.id.buttonGameEndExit);
        GamePlay.click(ui, R.id.buttonGameSelectionBestScores);
        AppHost.idleFor(300);

        // Opening best scores from the selection screen shows the single-game variant of the
        // fragment.
        assertEquals("bestScoresSingleGame", UI_Activity.activeFragment);
        ListView list = ui.findViewById(R.id.listRecords);
        assertEquals("Mode Dexterity 3x3", text(list, R.id.bestScoreGameMode));
        assertEquals(3, list.getCount());
        // Times are shown as seconds, a comma, three-digit milliseconds, then two quotes; for
        // example 7042 ms gives "7,042''". The played game takes first place, so the list puts the
        // shortest time first.
        assertEquals(String.format(Locale.US, "01 Player1 %s %d,%03d''", today(), played / 1000, played % 1000), row(list, 0));
        // 65250 ms splits into 65 s and 250 ms, giving "65,250''".
        assertEquals("02 Player1 " + today() + " 65,250''", row(list, 1));

        // The test runs without a Google Play connection, so the global leaderboard button shows
        // the not-connected dialog instead of a leaderboard.
        GamePlay.click(ui, R.id.buttonGlobalLeaderBoard);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ui.getString(R.string.gplay_no_connected_title), shadowOf(dialog).getTitle());
    }

    @Test
    public void statisticsShowTheStoredGamesAndTheLevel() {
        // Two games stored as UI_game_engine.setFinalScoresAndUpdateStats stores them: dexterity
        // 2x2 with one hand in 1.2 s (every dexterity tier: 5000 points), and tap tap 3x3 with two
        // hands, 150 taps (5000 points), won by the right hand; 15 points per game.
        common_assets.updateStatsGeneral(ui, 1, 0, 0, 86465000);
        common_assets.updateStatsModePoints(ui, 1, 4, 0, 1200, 0);
        common_assets.updateStatsGeneral(ui, 3, 2, 2, 30000);
        common_assets.updateStatsModePoints(ui, 3, 9, 2, 0, 150);

        GamePlay.click(ui, R.id.buttonMainStatistics);
        AppHost.idleFor(2500);
        View s = GamePlay.top(ui).getView();
        // Total points are 5000 + 5000 + 15 + 15 = 10030, which makes level 1. The next level
        // starts at 20000, so 9970 points remain. The progress ring shows the 30 points past 10000
        // as 30 / 10000 = 0.003.
        assertEquals("1", text(s, R.id.textViewLevelNumberContent));
        assertEquals("9970", text(s, R.id.levelCirclePointsNextLevel));
        assertEquals(0.003f, ((HoloCircularProgressBar) s.findViewById(R.id.holoCircularProgressBar)).getProgress(), 1e-6);
        // The circle shows the level times ten; level 1 gives 10, and the last level gives 100 in
        // theLevelIsTheTotalPointsInTenThousands.
        assertEquals("10", text(s, R.id.levelCircleContent));
        assertEquals(10, ((ProgressBar) s.findViewById(R.id.levelCircleProgressBar)).getProgress());
        assertEquals("10030", text(s, R.id.textViewScoreTotalContent));
        // Only the two 15-point game awards count as single-game points, 30 in all.
        assertEquals("30", text(s, R.id.textViewScoreSingleGameContent));
        assertEquals("24h 1m 35s", text(s, R.id.textViewGamesTotalContent));
        assertEquals("1 1 0 1 1 0", text(s, R.id.textViewGamesOneHandContent) + " " + text(s, R.id.textViewGamesTwoHandContent)
                + " " + text(s, R.id.textViewGamesTwoPlayerContent) + " " + text(s, R.id.textViewGamesDexterityContent)
                + " " + text(s, R.id.textViewGamesTapTapContent) + " " + text(s, R.id.textViewGamesMemoryContent));
        // The tap tap game was won by the right hand, so only that counter rises.
        assertEquals("1 0", text(s, R.id.textViewVictoriesRightHandContent) + " " + text(s, R.id.textViewVictoriesLeftHandContent));

        // The board button: 2x2 first, then 3x3.
        assertEquals("5000 0", text(s, R.id.textViewScoreDexterityContent) + " " + text(s, R.id.textViewScoreTapTapContent));
        // Each click moves the per-mode score fields to the next board: the 2x2 dexterity points
        // give way to the 3x3 tap tap points.
        GamePlay.click(s.findViewById(R.id.buttonScoreGameMode));
        assertEquals("0 5000", text(s, R.id.textViewScoreDexterityContent) + " " + text(s, R.id.textViewScoreTapTapContent));

        GamePlay.click(s.findViewById(R.id.holoCircularProgressBar));
        // Tapping the progress ring opens a dialog that lists the levels. Its count of 11 includes
        // a header, since the player's level 1 sits at adapter position 1.
        ListView levels = ShadowDialog.getLatestDialog().findViewById(R.id.listViewDialog);
        assertEquals(11, levels.getCount());
        TextView current = levels.getAdapter().getView(1, null, levels).findViewById(R.id.texViewLevelName);
        assertEquals("Level 1", current.getText().toString());
        // The player's current level is drawn in the accent color.
        assertEquals(ui.getResources().getColor(R.color.accent), current.getCurrentTextColor());
    }

    @Test
    public void rowsGoBestFirstForTheChosenModeAndDifficulty() {
        String name = player1();
        LeaderboardTapTapRepository tapTap = new LeaderboardTapTapRepository(ui);
        // Three tap tap results on one board, stored out of order so the test can check the
        // sorting; the "Other" row goes to a different board.
        for (int taps : new int[]{30, 45, 12}) tapTap.insertAndDeleteRebase(new LeaderboardTapTap(null, 2, 0, name, taps, new Date()));
        tapTap.insertAndDeleteRebase(new LeaderboardTapTap(null, 2, 1, "Other", 99, new Date()));
        LeaderboardReflexRepository reflex = new LeaderboardReflexRepository(ui);
        for (long ms : new long[]{300, 250}) reflex.insertAndDeleteRebase(new LeaderboardReflex(null, 5, 0, name, ms, new Date()));

        // Taps: the most first.
        ListView list = bestScores(2, 0);
        String taps = ui.getString(R.string.taps);
        assertEquals("Mode Tap Tap 2x2", text(list, R.id.bestScoreGameMode));
        // Header plus the three results on this board; the row on the other board is left out.
        assertEquals(4, list.getCount());
        assertEquals("01 Player1 " + today() + " 45" + taps, row(list, 0));
        assertEquals("02 Player1 " + today() + " 30" + taps, row(list, 1));
        assertEquals("03 Player1 " + today() + " 12" + taps, row(list, 2));
        View first = list.getAdapter().getView(1, null, list), second = list.getAdapter().getView(2, null, list);
        // Only the top row's score is drawn in the accent color; the rows below it use the primary
        // color.
        assertEquals(ui.getResources().getColor(R.color.accent), ((TextView) first.findViewById(R.id.textViewLocalScore04)).getCurrentTextColor());
        assertEquals(ui.getResources().getColor(R.color.primary), ((TextView) second.findViewById(R.id.textViewLocalScore04)).getCurrentTextColor());

        // Times: the shortest first; for Reflex the difficulty is the stimulus.
        list = bestScores(5, 0);
        assertEquals("Mode Reflex Sound", text(list, R.id.bestScoreGameMode));
        assertEquals("01 Player1 " + today() + " 0,250''", row(list, 0));
        assertEquals("02 Player1 " + today() + " 0,300''", row(list, 1));

        // Nothing stored for this board: the header only.
        assertEquals(1, bestScores(2, 2).getCount());
    }

    /** Sets the points, as the games and achievements give them, and lets the app work out the level. */
    private StatsModePoints level(int singleGame, int dexterityHard, int reflexMedium, int about) {
        // Changes player 1's points row in place, so each call replaces the values from the
        // previous call instead of adding to them.
        StatsModePointsRepository repository = new StatsModePointsRepository(ui);
        StatsModePoints p = repository.getStats(common_assets.emailPlayer1);
        p.setSingleGame(singleGame);
        p.setDexterityHard(dexterityHard);
        p.setReflexMedium(reflexMedium);
        p.setAboutAchievement(about);
        repository.update(p);
        // The level is derived from the stored points only when this runs, so the row is read back
        // after it.
        common_assets.updatePlayerLevel(ui);
        return repository.getStats(common_assets.emailPlayer1);
    }

    @Test
    public void theLevelIsTheTotalPointsInTenThousands() {
        // With no points, the player is at level 0 and needs the full 10000 for the next level.
        StatsModePoints p = level(0, 0, 0, 0);
        assertEquals("0 0 10000", p.getTotalPoints() + " " + p.getCurrentLevel() + " " + p.getNextLevel());
        p = level(1500, 5000, 2000, 500);
        // 1500 + 5000 + 2000 + 500 = 9000 is still level 0, with 1000 left to reach 10000.
        assertEquals("9000 0 1000", p.getTotalPoints() + " " + p.getCurrentLevel() + " " + p.getNextLevel());
        p = level(1500, 5000, 3000, 500);
        // Exactly 10000 reaches level 1; the next threshold is 20000, so 10000 remain.
        assertEquals("10000 1 10000", p.getTotalPoints() + " " + p.getCurrentLevel() + " " + p.getNextLevel());
        p = level(1500, 20000, 2000, 0);
        // 1500 + 20000 + 2000 + 0 = 23500 is level 2, with 30000 − 23500 = 6500 left.
        assertEquals("23500 2 6500", p.getTotalPoints() + " " + p.getCurrentLevel() + " " + p.getNextLevel());
        // All the points there are (18 boards of 5000, 7500 for games and competitions, 2500 for
        // the five social achievements): the last level, nothing left to reach.
        p = level(1500, 92000, 6000, 500);
        // 1500 + 92000 + 6000 + 500 = 100000 is level 10, and the points needed for a next level
        // are reported as 0.
        assertEquals("100000 10 0", p.getTotalPoints() + " " + p.getCurrentLevel() + " " + p.getNextLevel());

        GamePlay.click(ui, R.id.buttonMainStatistics);
        AppHost.idleFor(2500);
        View s = GamePlay.top(ui).getView();
        assertEquals("10", text(s, R.id.textViewLevelNumberContent));
        // At level 10 the level icon is created from the launcher drawable, and the circle is full
        // at 100.
        assertEquals(R.drawable.ic_launcher, shadowOf(((ImageView) s.findViewById(R.id.levelIcon)).getDrawable()).getCreatedFromResId());
        assertEquals("100", text(s, R.id.levelCircleContent));
        assertEquals(100, ((ProgressBar) s.findViewById(R.id.levelCircleProgressBar)).getProgress());
    }
}
