/*
 * Robolectric tests for the single-game rules, driving games through GamePlay the way a player
 * would. The tests cover miss penalties, two-player winners, best-score marking, the level-up
 * dialog, the share and exit buttons, re-tapping a finished board, and an early touch in Reflex.
 * Each test opens the single-games screen, starts a game with a board and player setup, and
 * sometimes taps wrong cells with miss() or plays on with playToEnd. It then checks the end screen
 * fields together with the rows and statistics saved through the repositories.
 */
package com.games.mastertap.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.games.mastertap.AppHost;
import com.games.mastertap.R;
import com.games.mastertap.greendao.LeaderboardAscendent;
import com.games.mastertap.greendao.LeaderboardDexterity;
import com.games.mastertap.greendao.LeaderboardMemory;
import com.games.mastertap.greendao.StatsModePoints;
import com.games.mastertap.greendao.repository.LeaderboardAscendentRepository;
import com.games.mastertap.greendao.repository.LeaderboardDexterityRepository;
import com.games.mastertap.greendao.repository.LeaderboardMemoryRepository;
import com.games.mastertap.greendao.repository.LeaderboardReflexRepository;
import com.games.mastertap.greendao.repository.LeaderboardTapTapRepository;
import com.games.mastertap.greendao.repository.StatsModePointsRepository;
import com.games.mastertap.ui.custom_views.SingleGameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The rules the engines and the end screen rest on: penalties, winners, best scores, level-ups, the end buttons. */
@RunWith(RobolectricTestRunner.class)
// The games time themselves on the test's clock (Robolectric fakes it only in code it instruments).
@Config(instrumentedPackages = "com.games.mastertap")
public class SingleGameRulesTest {

    /** Waits for the first lit cell and taps another one, count times. */
    static void miss(UI_game_engine e, boolean p2, int count) {
        while (GamePlay.lit(e, p2) < 0) AppHost.idleFor(100);
        // miss() waits until a cell is lit, then picks an unlit cell on the given side and clicks
        // it count times, so every click counts as a wrong tap.
        for (int i = 0; i < count; i++) GamePlay.cell(e, GamePlay.unlit(e, p2), p2).performClick();
    }

    static int accent(android.widget.ImageView circle) {
        // Returns the resource id the circle's drawable was built from, which the tests compare
        // with circle_accent to see whether a result is marked.
        return shadowOf(circle.getDrawable()).getCreatedFromResId();
    }

    /** A wrong tap costs 500 ms in time games and 5 taps in tap games; a tap game with two players goes to the one with more taps. */
    @Test
    public void penaltiesAndTapWinner() {
        UI_Activity a = GamePlay.openSingleGames();
        // One wrong tap in a timed dexterity game adds 500 ms to the reported time.
        miss(GamePlay.start(a, R.id.buttonDexterity, 1, 1), false, 1);
        UI_game_end end = (UI_game_end) GamePlay.playToEnd(a, 100, 30000);
        assertEquals(500, end.penaltyScore);
        assertTrue(end.score > 500);
        // The leaderboard stores the time with the penalty included.
        assertEquals(end.score, (long) new LeaderboardDexterityRepository(a).getAll().get(0).getScore());

        a.findViewById(R.id.buttonGameEndExit).performClick();
        AppHost.idleFor(500);
        // Tap tap with two players: only player 1 misses, twice, so 2 × 5 = 10 taps come off its
        // count.
        UI_game_engine e = GamePlay.start(a, R.id.buttonTapTap, 0, 2);
        miss(e, false, 2);
        GamePlay.playToEnd(a, 250, 30000);
        end = (UI_game_end) GamePlay.top(a);
        int hits = Integer.parseInt(((TextView) e.gameMark.getCurrentView()).getText().toString());
        int hitsP2 = Integer.parseInt(((TextView) e.gameMarkP2.getCurrentView()).getText().toString());
        // Both sides make the same number of hits, so the penalty alone decides the winner: player
        // 1 has hits − 10 taps, and player 2 wins with more.
        assertEquals(hits, hitsP2);
        assertEquals(10, end.penaltyTaps);
        assertEquals(hits - 10, end.taps);
        assertEquals(hitsP2, end.tapsP2);
        assertEquals(2, end.winner);
        assertEquals("Winner: \nPlayer2", end.textViewGameEndBestScoreP2.getText().toString());
        assertEquals(accent(end.circleWinnerP2), R.drawable.circle_accent);
        // Each player's result gets its own leaderboard row, giving 2 rows for one game.
        assertEquals(2, new LeaderboardTapTapRepository(a).count());
        // Only player 1's wins are counted.
        assertEquals(0, (int) SingleGamesTest.stats(a).getTwoPlayersWins());
        assertEquals(1, (int) SingleGamesTest.stats(a).getTwoPlayers());
    }

    /** A result better than the stored best becomes the best score and is marked; a worse one (retried) is not. */
    @Test
    public void bestScoreAndRetry() {
        UI_Activity a = GamePlay.openSingleGames();
        LeaderboardDexterity old = new LeaderboardDexterity();
        old.setDate(new Date());
        old.setMode(0);
        old.setDifficult(1);
        old.setPlayer("Player1");
        old.setScore(9999L);
        // A stored 9999 ms best on the same board sets the bar for the first game to beat.
        new LeaderboardDexterityRepository(a).insert(old);
        GamePlay.start(a, R.id.buttonDexterity, 1, 1);
        UI_game_end end = (UI_game_end) GamePlay.playToEnd(a, 100, 30000);
        long best = end.score;
        assertTrue(best < 9999);
        // The new best is shown as seconds and milliseconds from SimpleDateFormat "s,SSS",
        // followed by two quotes, and its circle is drawn with circle_accent.
        assertEquals("Best score\n" + new java.text.SimpleDateFormat("s,SSS").format(new Date(best)) + "''",
                end.textViewGameEndBestScore.getText().toString());
        assertEquals(R.drawable.circle_accent, accent(end.circleWinner));

        a.findViewById(R.id.buttonGameEndRetry).performClick();
        AppHost.idleFor(300);
        assertEquals("dexterity", UI_Activity.activeFragment);
        // The retry starts the same game again, and one miss adds 500 ms, so this run is slower
        // than the best just set.
        miss((UI_game_engine) GamePlay.top(a), false, 1);
        end = (UI_game_end) GamePlay.playToEnd(a, 100, 30000);
        assertTrue(end.score > best);
        // The end screen still shows the earlier best, and the circle is not drawn with
        // circle_accent.
        assertTrue(end.textViewGameEndBestScore.getText().toString().endsWith(
                new java.text.SimpleDateFormat("s,SSS").format(new Date(best)) + "''"));
        assertNotEquals(R.drawable.circle_accent, accent(end.circleWinner));
        // Slower results are still stored: the seeded row plus both games gives 3 rows, and the
        // dexterity game counter reaches 2.
        assertEquals(3, new LeaderboardDexterityRepository(a).count());
        assertEquals(2, (int) SingleGamesTest.stats(a).getDexteritys());
    }

    /** Reaching 10000 points shows the level dialog once; share builds the intent; exit returns to the grid. */
    @Test
    public void levelUpShareExit() {
        UI_Activity a = GamePlay.openSingleGames();
        StatsModePointsRepository repository = new StatsModePointsRepository(a);
        StatsModePoints p = SingleGamesTest.points(a);
        // Setting cups to 9000 leaves the player just short of 10000 points, so one finished
        // dexterity game pushes the total to level 1.
        p.setCups(9000);
        repository.update(p);
        GamePlay.start(a, R.id.buttonDexterity, 2, 1);
        GamePlay.playToEnd(a, 100, 30000);
        assertEquals(1, (int) SingleGamesTest.points(a).getCurrentLevel());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());

        a.findViewById(R.id.buttonGameEndLeaderShare).performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent; its text contains the
        // best-score value without the "Best score\n" prefix.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" is \n"
                + ((UI_game_end) GamePlay.top(a)).textViewGameEndBestScore.getText().toString().substring("Best score\n".length())));

        a.findViewById(R.id.buttonGameEndRetry).performClick();
        AppHost.idleFor(300);
        GamePlay.playToEnd(a, 100, 30000);
        // A second game at the same level opens no new level dialog, so the latest dialog is still
        // the one from the level-up.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != dialog);

        a.findViewById(R.id.buttonGameEndExit).performClick();
        AppHost.idleFor(500);
        assertEquals("selectionSingle", UI_Activity.activeFragment);
        UI_game_selection selection = (UI_game_selection) GamePlay.top(a);
        // Exit returns to the single-game selection grid with its game fragment in place, and the
        // first game mode selected.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frameLayoutGameSelected) instanceof SingleGameFragment);
        assertEquals(0, selection.gameModeSelected);
    }

    /**
     * Ascendent (two players) and Memory (two hands): a side that finished and taps its last cell
     * again pays one penalty and keeps its time, on the end screen and in its leaderboard row.
     */
    @Test
    public void finishedBoardTappedAgain() {
        UI_Activity a = GamePlay.openSingleGames();
        for (int game : new int[]{R.id.buttonAscendant, R.id.buttonMemory}) {
            for (boolean p2 : new boolean[]{false, true}) {
                // Memory is started with a different player setup than Ascendent, giving two hands
                // against two players as the description above says.
                UI_game_engine e = GamePlay.start(a, game, 0, game == R.id.buttonMemory ? 3 : 2);
                int last = -1;
                // The side's score stays −1 until its board is finished; while waiting, the loop
                // remembers the last lit cell that a hit cleared.
                while ((p2 ? UI_Activity.scoreP2 : UI_Activity.score) == -1) {
                    int lit = GamePlay.lit(e, p2);
                    if (GamePlay.hit(e, p2)) last = lit;
                    AppHost.idleFor(100);
                }
                long finished = p2 ? UI_Activity.scoreP2 : UI_Activity.score;
                // Tapping the remembered last cell after the side has finished must cost one 500
                // ms penalty, which shows up on the end screen and in the stored row.
                GamePlay.cell(e, last, p2).performClick();
                AppHost.idleFor(1000);
                UI_game_end end = (UI_game_end) GamePlay.playToEnd(a, 100, 30000);
                assertEquals(finished + 500, p2 ? end.scoreP2 : end.score);
                assertEquals(p2 ? 2 : 1, end.winner);
                // In Ascendent the second side is stored as Player2, while in Memory both hands
                // are stored as Player1.
                String player = p2 && game == R.id.buttonAscendant ? "Player2" : "Player1";
                List<String> rows = new ArrayList<>();
                if (game == R.id.buttonAscendant) {
                    for (LeaderboardAscendent row : new LeaderboardAscendentRepository(a).getAll()) rows.add(row.getPlayer() + " " + row.getScore());
                } else {
                    for (LeaderboardMemory row : new LeaderboardMemoryRepository(a).getAll()) rows.add(row.getPlayer() + " " + row.getScore());
                }
                assertTrue(rows.contains(player + " " + (finished + 500)));
                a.findViewById(R.id.buttonGameEndExit).performClick();
                AppHost.idleFor(500);
            }
        }
    }

    /** Reflex: touching before the stimulus ends the game as too soon, with no result stored. */
    @Test
    public void reflexTooSoon() {
        UI_Activity a = GamePlay.openSingleGames();
        UI_game_engine e = GamePlay.start(a, R.id.buttonReflex, 0, 1);
        while (!GamePlay.cell(e, 0, false).isEnabled()) AppHost.idleFor(100);
        GamePlay.touch(GamePlay.cell(e, 0, false));
        AppHost.idleFor(500);
        UI_game_end end = (UI_game_end) GamePlay.top(a);
        // A too-soon game ends with score −1 and stores no leaderboard row, but still counts one
        // Reflex game in the statistics.
        assertEquals(-1, end.score);
        assertEquals("Too soon!", end.gameScore.getText().toString());
        assertEquals(0, new LeaderboardReflexRepository(a).count());
        assertEquals(1, (int) SingleGamesTest.stats(a).getReflex());
    }
}
