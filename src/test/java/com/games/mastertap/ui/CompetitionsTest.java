package com.games.mastertap.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.games.mastertap.AppHost;
import com.games.mastertap.R;
import com.games.mastertap.assets.common_assets;
import com.games.mastertap.engine.Engine_Reflex;
import com.games.mastertap.greendao.LeaderboardLogicCup;
import com.games.mastertap.greendao.LeaderboardTouchCup;
import com.games.mastertap.greendao.LeaderboardTournament;
import com.games.mastertap.greendao.StatsGeneral;
import com.games.mastertap.greendao.StatsModePoints;
import com.games.mastertap.greendao.repository.LeaderboardLogicCupRepository;
import com.games.mastertap.greendao.repository.LeaderboardTouchCupRepository;
import com.games.mastertap.greendao.repository.LeaderboardTournamentRepository;
import com.games.mastertap.greendao.repository.StatsGeneralRepository;
import com.games.mastertap.greendao.repository.StatsModePointsRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Tournament, logic cup and touch cup: from their page of the selection, every game played by
 * taps, to the summary end screen, its local leaderboard and the stats; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
// The games time themselves with System.currentTimeMillis; Robolectric moves it with the looper's
// clock only in the code it instruments. Unset, the times are the machine's, and a reaction may
// take 0 ms (a fail) while the clock of the test has moved on.
@Config(instrumentedPackages = "com.games.mastertap")
public class CompetitionsTest {

    /** SlidingTabsColorsFragment's ViewPager. */
    private static final int PAGER = 0x00F00001;

    /** From the launcher to the competition pages of the selection, with the players chosen. */
    private static UI_Activity selection(int players) {
        AppHost.setUp(100);
        UI_Activity ui = AppHost.launch(false);
        AppHost.idleFor(500);
        GamePlay.click(ui, R.id.buttonMainPlay);
        AppHost.idleFor(500);
        UI_game_selection s = (UI_game_selection) GamePlay.top(ui);
        while (s.numberPlayers != players) GamePlay.click(ui, R.id.buttonGameSelectionNumberPlayers);
        return ui;
    }

    /** Swipes to the page, taps its button and plays each game shown by taps; returns the modes played. */
    private static List<Integer> play(UI_Activity ui, int page) {
        ((ViewPager) ui.findViewById(PAGER)).setCurrentItem(page);
        AppHost.idleFor(500);
        Fragment p = ui.getSupportFragmentManager().findFragmentById(R.id.frameLayoutGameSelected)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + PAGER + ":" + page);
        GamePlay.click(p.getView().findViewById(R.id.circleButtonGameSelection));
        AppHost.idleFor(300);
        List<Integer> modes = new ArrayList<>();
        for (int n = 0; n < 8 && GamePlay.top(ui) instanceof UI_game_engine; n++) {
            modes.add(UI_Activity.gameMode);
            UI_game_engine e = (UI_game_engine) GamePlay.top(ui);
            boolean two = UI_Activity.gamePlayers > 1, reflex = e instanceof Engine_Reflex;
            for (int t = 0; t < 60000 && GamePlay.top(ui) == e; t += 100) {
                // Reflex: a person touches only after seeing the signal, never in the same millisecond.
                boolean r1 = !reflex || GamePlay.signalled(e, false), r2 = two && (!reflex || GamePlay.signalled(e, true));
                AppHost.idleFor(100);
                if (r1 && GamePlay.top(ui) == e) GamePlay.hit(e, false);
                if (r2 && GamePlay.top(ui) == e) GamePlay.hit(e, true);
            }
            AppHost.idleFor(300);
        }
        return modes;
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** The summary's form of a total: seconds of the minute, comma, milliseconds. */
    private static String time(long ms) {
        return String.format("Score: %d,%03d''", ms / 1000, ms % 1000);
    }

    /** Competitions counted for player 1: tournaments in the stats and the mode points, then cups. */
    private static List<Integer> counted(UI_Activity ui) {
        StatsGeneral g = new StatsGeneralRepository(ui).getStats(common_assets.emailPlayer1);
        StatsModePoints m = new StatsModePointsRepository(ui).getStats(common_assets.emailPlayer1);
        return Arrays.asList(g.getTournaments(), m.getTotalMatchsTournaments(), g.getCups(), m.getTotalMatchsCups());
    }

    @Test
    public void tournamentOnePlayerPlaysTheSixGamesShuffledToItsSummary() {
        UI_Activity ui = selection(1);
        List<Integer> modes = play(ui, 1);
        assertEquals(UI_Activity.tournamentOrder, modes);
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3, 4, 5)), new HashSet<>(modes));
        assertTrue(GamePlay.top(ui) instanceof UI_game_end);
        assertEquals(6, UI_Activity.gameMode);
        long total = UI_Activity.averageTotalTournamentCup;
        assertTrue(total > 0);
        assertEquals(time(total), text(GamePlay.top(ui), R.id.textViewGameEndScore));
        List<LeaderboardTournament> board = new LeaderboardTournamentRepository(ui).getAllInOrderASC(6, UI_Activity.gameDifficult);
        assertEquals(1, board.size());
        assertEquals(total, (long) board.get(0).getScore());
        assertEquals(Arrays.asList(1, 1, 0, 0), counted(ui));
        // The first launch's 20 coins, and 6 for a tournament played alone.
        assertEquals(26, com.games.mastertap.assets.cipherDataUtils.loadSoftMoneys(ui,
                android.preference.PreferenceManager.getDefaultSharedPreferences(ui)));
    }

    @Test
    public void logicCupTwoPlayersPlaysAscendentTapColorMemoryToATie() {
        UI_Activity ui = selection(2);
        assertEquals(Arrays.asList(1, 4, 3), play(ui, 2));
        Fragment end = GamePlay.top(ui);
        assertEquals(8, UI_Activity.gameMode);
        // Both players tap the same cells in the same steps: the same times and taps.
        long total = UI_Activity.averageTotalTournamentCup;
        assertEquals(total, UI_Activity.averageTotalTournamentCupP2);
        assertEquals(time(total), text(end, R.id.textViewGameEndScore));
        assertEquals(time(total), text(end, R.id.textViewGameEndScoreP2));
        assertEquals(Arrays.asList("Tie", "Tie"), Arrays.asList(text(end, R.id.textViewGameEndBestScore), text(end, R.id.textViewGameEndBestScoreP2)));
        List<String> rows = new ArrayList<>();
        for (LeaderboardLogicCup r : new LeaderboardLogicCupRepository(ui).getAllInOrderASC(8, 0)) rows.add(r.getScore() + " " + r.getPlayer());
        java.util.Collections.sort(rows);
        assertEquals(Arrays.asList(total + " Player1", total + " Player2"), rows);
        assertEquals(Arrays.asList(0, 0, 1, 1), counted(ui));
    }

    @Test
    public void touchCupTwoPlayersPlaysReflexTapTapDexterityToTheWinner() {
        UI_Activity ui = selection(2);
        assertEquals(Arrays.asList(5, 2, 0), play(ui, 3));
        Fragment end = GamePlay.top(ui);
        assertEquals(9, UI_Activity.gameMode);
        // Player 1 touches first once Reflex signals, and ties the other two games.
        long p1 = UI_Activity.averageTotalTournamentCup, p2 = UI_Activity.averageTotalTournamentCupP2;
        assertTrue(p1 < p2);
        assertEquals(1, UI_Activity.winnerTournament);
        assertEquals(time(p2), text(end, R.id.textViewGameEndScoreP2));
        assertEquals("Winner: \nPlayer1", text(end, R.id.textViewGameEndBestScore));
        assertEquals("Loser: \nPlayer2", text(end, R.id.textViewGameEndBestScoreP2));
        List<LeaderboardTouchCup> board = new LeaderboardTouchCupRepository(ui).getAllInOrderASC(9, UI_Activity.gameDifficult);
        assertEquals(Arrays.asList(p1 + " Player1", p2 + " Player2"), Arrays.asList(board.get(0).getScore() + " " + board.get(0).getPlayer(),
                board.get(1).getScore() + " " + board.get(1).getPlayer()));
        assertEquals(Arrays.asList(0, 0, 1, 1), counted(ui));
    }

    /** The app started, with the players chosen in the selection. */
    private static UI_Activity app(int players) {
        AppHost.setUp(100);
        UI_Activity ui = AppHost.launch(false);
        AppHost.idleFor(500);
        ui.setGameParams(6, 0, players, 4);
        return ui;
    }

    private static List<Integer> next(UI_Activity ui, int code, int times) {
        List<Integer> steps = new ArrayList<>();
        for (int i = 0; i < times; i++) steps.add(ui.nextEngineTournamentsCups(code));
        return steps;
    }

    /** Each start takes the first game of its order from step 0; the last step gives -1 and starts over. */
    @Test
    public void eachCompetitionWalksItsOrderToTheEndAndStartsOver() {
        UI_Activity ui = app(1);
        // A cup left half played: the next start begins at its first game all the same.
        UI_Activity.cupTouchState = 2;
        ui.changeUiFragment("cupTouch", 3);
        AppHost.idleFor(300);
        assertTrue(GamePlay.top(ui) instanceof Engine_Reflex);
        assertEquals(5, UI_Activity.gameMode);
        assertEquals(Arrays.asList(2, 0, -1, 5), next(ui, 3, 4));
        UI_Activity.cupLogicState = 1;
        ui.changeUiFragment("cupLogic", 2);
        assertEquals(1, UI_Activity.gameMode);
        assertEquals(Arrays.asList(4, 3, -1, 1), next(ui, 2, 4));
        UI_Activity.tournamentState = 4;
        ui.changeUiFragment("tournament", 1);
        List<Integer> order = new ArrayList<>(UI_Activity.tournamentOrder);
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3, 4, 5)), new HashSet<>(order));
        assertEquals((int) order.get(0), UI_Activity.gameMode);
        List<Integer> rest = new ArrayList<>(order.subList(1, 6));
        rest.add(-1);
        rest.add(order.get(0));
        assertEquals(rest, next(ui, 1, 7));
        // No competition: nothing moves.
        assertEquals(Arrays.asList(-99, -99), next(ui, 0, 2));
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(UI_Activity.tournamentState, UI_Activity.cupLogicState, UI_Activity.cupTouchState));
    }

    /**
     * After the last game: the summary mode, the total of the averages (timed games' ms, and half of
     * what the tap games' average taps fall short of 2000), shown, stored under player 1 and counted.
     */
    @Test
    public void theLastStepAveragesTheTotalsShowsStoresAndCountsThem() {
        UI_Activity ui = app(1);
        // Tournament: four timed games, two tap games; cups: two timed games, one tap game.
        String[] start = {"tournament", "cupLogic", "cupTouch"};
        long[][] cases = {{8000, 400, 6, 2000 + 900}, {3000, 150, 8, 1500 + 925}, {2101, 301, 9, 1050 + 849}};
        for (int c = 0; c < 3; c++) {
            ui.changeUiFragment(start[c], c + 1);
            AppHost.idleFor(300);
            UI_Activity.tournamentState = 6;
            UI_Activity.cupLogicState = 3;
            UI_Activity.cupTouchState = 3;
            // The games add their results to the totals that the start reset.
            UI_Activity.totalScoreTournamentCup += cases[c][0];
            UI_Activity.totalTapsTournamentCup += (int) cases[c][1];
            ui.engineSelector(true, c + 1);
            AppHost.idleFor(300);
            long total = cases[c][3];
            assertEquals(cases[c][2], UI_Activity.gameMode);
            assertEquals(total, UI_Activity.averageTotalTournamentCup);
            assertEquals(0, c == 0 ? UI_Activity.tournamentState : c == 1 ? UI_Activity.cupLogicState : UI_Activity.cupTouchState);
            Fragment end = GamePlay.top(ui);
            assertEquals(time(total), text(end, R.id.textViewGameEndScore));
            assertEquals("Best score" + time(total).substring(6), text(end, R.id.textViewGameEndBestScore).replace("\n", " "));
            // One player: no second total, no winner.
            assertEquals(-1, UI_Activity.averageTotalTournamentCupP2);
            assertEquals(-1, UI_Activity.winnerTournament);
        }
        LeaderboardTournament t = new LeaderboardTournamentRepository(ui).getAll().get(0);
        assertEquals(Arrays.asList(2900L, "Player1", 0, 6), Arrays.asList(t.getScore(), t.getPlayer(), t.getDifficult(), t.getMode()));
        assertEquals(2425L, (long) new LeaderboardLogicCupRepository(ui).getAll().get(0).getScore());
        assertEquals(1899L, (long) new LeaderboardTouchCupRepository(ui).getAll().get(0).getScore());
        assertEquals(1, new LeaderboardTouchCupRepository(ui).count());
        assertEquals(Arrays.asList(1, 1, 2, 2), counted(ui));
    }

    /** Two players: the lower total wins the summary (a tie shows on both sides); both totals are stored under their names. */
    @Test
    public void withTwoPlayersTheLowerTotalWins() {
        UI_Activity ui = app(2);
        long[][] cases = {{2000, 200, 1800, 100, 1900, 1850}, {2000, 200, 2000, 200, 1900, 1900}};
        for (long[] k : cases) {
            ui.changeUiFragment("cupTouch", 3);
            AppHost.idleFor(300);
            UI_Activity.cupTouchState = 3;
            UI_Activity.totalScoreTournamentCup = k[0];
            UI_Activity.totalTapsTournamentCup = (int) k[1];
            UI_Activity.totalScoreTournamentCupP2 = k[2];
            UI_Activity.totalTapsTournamentCupP2 = (int) k[3];
            // Games won one by one: counted apart from the totals.
            UI_Activity.tournamentP1 = 2;
            UI_Activity.tournamentP2 = k[4] == k[5] ? 2 : 1;
            ui.engineSelector(true, 3);
            AppHost.idleFor(300);
            assertEquals(Arrays.asList(k[4], k[5]), Arrays.asList(UI_Activity.averageTotalTournamentCup, UI_Activity.averageTotalTournamentCupP2));
            assertEquals(k[4] == k[5] ? 0 : 1, UI_Activity.winnerTournament);
            Fragment end = GamePlay.top(ui);
            assertEquals(time(k[5]), text(end, R.id.textViewGameEndScoreP2));
            String w1 = text(end, R.id.textViewGameEndBestScore), w2 = text(end, R.id.textViewGameEndBestScoreP2);
            assertEquals(k[4] == k[5] ? Arrays.asList("Tie", "Tie") : Arrays.asList("Loser: \nPlayer1", "Winner: \nPlayer2"), Arrays.asList(w1, w2));
        }
        List<LeaderboardTouchCup> board = new LeaderboardTouchCupRepository(ui).getAllInOrderASC(9, 0);
        List<String> rows = new ArrayList<>();
        for (LeaderboardTouchCup r : board) rows.add(r.getScore() + " " + r.getPlayer());
        java.util.Collections.sort(rows);
        assertEquals(Arrays.asList("1850 Player2", "1900 Player1", "1900 Player1", "1900 Player2"), rows);
    }
}
