package com.games.mastertap.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.games.mastertap.AppHost;
import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.engine.Engine_Tap_Tap;
import com.games.mastertap.greendao.LeaderboardAscendent;
import com.games.mastertap.greendao.LeaderboardDexterity;
import com.games.mastertap.greendao.LeaderboardMemory;
import com.games.mastertap.greendao.LeaderboardReflex;
import com.games.mastertap.greendao.LeaderboardTapColors;
import com.games.mastertap.greendao.LeaderboardTapTap;
import com.games.mastertap.greendao.StatsGeneral;
import com.games.mastertap.greendao.StatsModePoints;
import com.games.mastertap.greendao.repository.LeaderboardAscendentRepository;
import com.games.mastertap.greendao.repository.LeaderboardDexterityRepository;
import com.games.mastertap.greendao.repository.LeaderboardMemoryRepository;
import com.games.mastertap.greendao.repository.LeaderboardReflexRepository;
import com.games.mastertap.greendao.repository.LeaderboardTapColorRepository;
import com.games.mastertap.greendao.repository.LeaderboardTapTapRepository;
import com.games.mastertap.greendao.repository.StatsGeneralRepository;
import com.games.mastertap.greendao.repository.StatsModePointsRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Each of the six games, picked on the single-game grid and played by taps to the end screen. */
@RunWith(RobolectricTestRunner.class)
public class SingleGamesTest {

    static StatsGeneral stats(Context c) {
        return new StatsGeneralRepository(c).getStats(common_assets.emailPlayer1);
    }

    static StatsModePoints points(Context c) {
        return new StatsModePointsRepository(c).getStats(common_assets.emailPlayer1);
    }

    static UI_game_end play(int game, int difficult, int players, long stepMs) {
        UI_Activity a = GamePlay.openSingleGames();
        GamePlay.start(a, game, difficult, players);
        return (UI_game_end) GamePlay.playToEnd(a, stepMs, 30000);
    }

    /** One game of one player counted: in its mode, its player count, and its 15 points (unsynced). */
    static void counted(Context c, int mode) {
        StatsGeneral s = stats(c);
        int[] modes = {s.getDexteritys(), s.getAscendants(), s.getTaptaps(), s.getMemorys(), s.getTapcolors(), s.getReflex()};
        for (int m = 0; m < 6; m++) assertEquals(m == mode ? 1 : 0, modes[m]);
        StatsModePoints p = points(c);
        assertEquals(1, (int) p.getTotalMatchs());
        assertEquals(15, (int) p.getSingleGame());
        assertEquals(false, p.getSync());
    }

    @Test
    public void dexterity() {
        UI_game_end end = play(R.id.buttonDexterity, 1, 1, 100);
        List<LeaderboardDexterity> rows = new LeaderboardDexterityRepository(end.mContext).getAll();
        assertEquals(1, rows.size());
        assertEquals(end.score, (long) rows.get(0).getScore());
        assertEquals(1, (int) rows.get(0).getDifficult());
        assertTrue(end.score > 0);
        assertEquals("Best score" + "\n" + end.gameScore.getText().toString().split("\n")[1], end.textViewGameEndBestScore.getText().toString());
        counted(end.mContext, 0);
        assertEquals(1, (int) stats(end.mContext).getOnePlayerOneHand());
        // The first launch's 20 coins, and 1 for the game played.
        assertEquals(21, com.games.mastertap.assets.cipherDataUtils.loadSoftMoneys(end.mContext,
                android.preference.PreferenceManager.getDefaultSharedPreferences(end.mContext)));
    }

    /** Two players on 3x3; player 2's first tap misses (500 ms more), so player 1 wins. */
    @Test
    @Config(instrumentedPackages = "com.games.mastertap")
    public void ascendentTwoPlayers() {
        UI_Activity a = GamePlay.openSingleGames();
        UI_game_engine e = GamePlay.start(a, R.id.buttonAscendant, 1, 2);
        while (GamePlay.lit(e, true) < 0) AppHost.idleFor(100);
        GamePlay.cell(e, GamePlay.unlit(e, true), true).performClick();
        UI_game_end end = (UI_game_end) GamePlay.playToEnd(a, 100, 30000);
        // Both play on the test's clock in the same steps: player 2's time is player 1's and the miss.
        assertEquals(end.score + 500, end.scoreP2);
        assertEquals(1, end.winner);
        assertEquals("Winner: \nPlayer1", end.textViewGameEndBestScore.getText().toString());
        assertEquals("Loser: \nPlayer2", end.textViewGameEndBestScoreP2.getText().toString());
        List<LeaderboardAscendent> rows = new LeaderboardAscendentRepository(a).getAllInOrderASC(1, 1);
        assertEquals(2, rows.size());
        assertEquals("Player1", rows.get(0).getPlayer());
        assertEquals(end.scoreP2, (long) rows.get(1).getScore());
        assertEquals("Player2", rows.get(1).getPlayer());
        StatsGeneral s = stats(a);
        assertEquals(1, (int) s.getAscendants());
        assertEquals(1, (int) s.getTwoPlayers());
        assertEquals(1, (int) s.getTwoPlayersWins());
        assertEquals(1, (int) points(a).getTotalMatchsChallenges());
        assertEquals(100, (int) points(a).getChallenges());
    }

    /** 15 s of hitting the lit cell every 250 ms: every hit counts. */
    @Test
    public void tapTap() {
        UI_game_end end = play(R.id.buttonTapTap, 2, 1, 250);
        assertEquals(60, end.taps);
        assertEquals("Taps:\n60", end.gameScore.getText().toString());
        List<LeaderboardTapTap> rows = new LeaderboardTapTapRepository(end.mContext).getAll();
        assertEquals(1, rows.size());
        assertEquals(60, (int) rows.get(0).getScore());
        assertEquals(2, (int) rows.get(0).getDifficult());
        counted(end.mContext, 2);
        // 60 taps beat the three 4x4 thresholds: 1500 + 1500 + 2000 points.
        assertEquals(5000, (int) points(end.mContext).getTapTapHard());
        // Exit: the grid lights the game played, and Play with no game chosen starts it.
        UI_Activity a = (UI_Activity) end.getActivity();
        GamePlay.click(a, R.id.buttonGameEndExit);
        AppHost.idleFor(500);
        GamePlay.click(a, R.id.buttonGameSelectionPlay);
        AppHost.idleFor(300);
        assertTrue(GamePlay.top(a) instanceof Engine_Tap_Tap);
    }

    /** The numbers show for a while and go; the player taps them in order from memory. */
    @Test
    public void memory() {
        UI_game_end end = play(R.id.buttonMemory, 1, 1, 100);
        List<LeaderboardMemory> rows = new LeaderboardMemoryRepository(end.mContext).getAll();
        assertEquals(1, rows.size());
        assertEquals(end.score, (long) rows.get(0).getScore());
        counted(end.mContext, 3);
    }

    /** Two hands on 2x2: both hit every lit colour, so they tie with the same taps. */
    @Test
    public void colorTwoHands() {
        UI_game_end end = play(R.id.buttonTapColor, 0, 3, 250);
        assertEquals(60, end.taps);
        assertEquals(60, end.tapsP2);
        assertEquals(0, end.winner);
        assertEquals("Tie", end.textViewGameEndBestScore.getText().toString());
        List<LeaderboardTapColors> rows = new LeaderboardTapColorRepository(end.mContext).getAll();
        assertEquals(2, rows.size());
        assertEquals("Player1", rows.get(1).getPlayer());
        StatsGeneral s = stats(end.mContext);
        assertEquals(1, (int) s.getTapcolors());
        assertEquals(1, (int) s.getOnePlayerTwoHands());
        assertEquals(1, (int) s.getLeftHandWins());
        assertEquals(1, (int) s.getRightHandWins());
    }

    /**
     * Light: the cell is touched once the stimulus has come. The app's clock follows the test's
     * (Robolectric fakes System.currentTimeMillis only in code it instruments), so the reaction
     * takes the time the test lets pass and never 0 ms, which counts as a fail.
     */
    @Test
    @Config(instrumentedPackages = "com.games.mastertap")
    public void reflex() {
        UI_game_end end = play(R.id.buttonReflex, 2, 1, 100);
        List<LeaderboardReflex> rows = new LeaderboardReflexRepository(end.mContext).getAll();
        assertEquals(1, rows.size());
        assertEquals(end.score, (long) rows.get(0).getScore());
        assertEquals(2, (int) rows.get(0).getDifficult());
        counted(end.mContext, 5);
        // A light reaction under the three thresholds: 1500 + 1500 + 2000 points.
        assertEquals(5000, (int) points(end.mContext).getReflexHard());
    }
}
