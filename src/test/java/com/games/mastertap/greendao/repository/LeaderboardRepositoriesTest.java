/*
 * Robolectric tests of the leaderboard repositories over a new database session. Each board keeps
 * ten entries per difficult, in ascending order for the time boards and descending order for the
 * taps boards, and formats its best score as text. fillAndCheck runs the same fill and checks for
 * every repository, through lambdas for the insert, the ordered read and the best score. A last
 * check shows that a read returns the very entity that was inserted.
 */
package com.games.mastertap.greendao.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardRepositoriesTest {

    /**
     * The numbers 1 to 12 out of order, so any sorted result comes from the repository and not
     * from the order of insertion.
     */
    private static final int[] SCORES = {7, 12, 3, 1, 9, 5, 11, 2, 8, 10, 4, 6};
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void openDatabase() {
        // A new session before each test, so no rows carry over from one test to the next.
        common_assets.initGreenDaoSession(context);
    }

    /** Inserts scores 1..12 (in thousands plus units) at difficult 1 and one at difficult 2. */
    private void fillAndCheck(BiConsumer<Integer, Integer> insert, IntFunction<List<Integer>> ordered, IntFunction<String> best,
                              boolean lowestFirst, String expectedBest) {
        // Each score is multiplied by 1001: 1 becomes 1001 and 12 becomes 12012.
        for (int s : SCORES) insert.accept(1, s * 1001);
        // A single row at difficult 2 checks that boards 1 and 2 are kept and read apart.
        insert.accept(2, 99);
        List<Integer> expected = new ArrayList<>();
        // Twelve rows go in and ten are expected: ascending gives 1001 up to 10010, descending
        // gives 12012 down to 3003, so the two rows past the tenth are dropped.
        for (int i = 0; i < 10; i++) expected.add((lowestFirst ? i + 1 : 12 - i) * 1001);
        assertEquals(expected, ordered.apply(1));
        assertEquals(1, ordered.apply(2).size());
        assertEquals(expectedBest, best.apply(1));
        // Difficult 0 has no rows, and its best score is then an empty string.
        assertEquals("", best.apply(0));
    }

    @Test
    public void timeBoardsKeepTheTenLowestScoresAndShowTheLowestAsBest() {
        LeaderboardDexterityRepository dexterity = new LeaderboardDexterityRepository(context);
        // Each entity's first constructor argument is the same value passed to that repository's
        // reads (0 here), so rows are written and read under one key. Time boards expect the best
        // as a newline, then the lowest score with a thousands separator, then two apostrophes.
        fillAndCheck((d, s) -> dexterity.insertAndDeleteRebase(new LeaderboardDexterity(null, 0, d, "P", (long) s, new Date())),
                d -> scores(dexterity.getAllInOrderASC(0, d), LeaderboardDexterity::getScore), d -> dexterity.getBestScore(0, d), true, "\n1,001''");
        LeaderboardAscendentRepository ascendent = new LeaderboardAscendentRepository(context);
        fillAndCheck((d, s) -> ascendent.insertAndDeleteRebase(new LeaderboardAscendent(null, 1, d, "P", (long) s, new Date())),
                d -> scores(ascendent.getAllInOrderASC(1, d), LeaderboardAscendent::getScore), d -> ascendent.getBestScore(1, d), true, "\n1,001''");
        LeaderboardMemoryRepository memory = new LeaderboardMemoryRepository(context);
        fillAndCheck((d, s) -> memory.insertAndDeleteRebase(new LeaderboardMemory(null, 3, d, "P", (long) s, new Date())),
                d -> scores(memory.getAllInOrderASC(3, d), LeaderboardMemory::getScore), d -> memory.getBestScore(3, d), true, "\n1,001''");
        LeaderboardReflexRepository reflex = new LeaderboardReflexRepository(context);
        fillAndCheck((d, s) -> reflex.insertAndDeleteRebase(new LeaderboardReflex(null, 5, d, "P", (long) s, new Date())),
                d -> scores(reflex.getAllInOrderASC(5, d), LeaderboardReflex::getScore), d -> reflex.getBestScore(5, d), true, "\n1,001''");
        LeaderboardTournamentRepository tournament = new LeaderboardTournamentRepository(context);
        fillAndCheck((d, s) -> tournament.insertAndDeleteRebase(new LeaderboardTournament(null, 6, d, "P", (long) s, new Date())),
                d -> scores(tournament.getAllInOrderASC(6, d), LeaderboardTournament::getScore), d -> tournament.getBestScore(6, d), true, "\n1,001''");
        LeaderboardLogicCupRepository logicCup = new LeaderboardLogicCupRepository(context);
        fillAndCheck((d, s) -> logicCup.insertAndDeleteRebase(new LeaderboardLogicCup(null, 8, d, "P", (long) s, new Date())),
                d -> scores(logicCup.getAllInOrderASC(8, d), LeaderboardLogicCup::getScore), d -> logicCup.getBestScore(8, d), true, "\n1,001''");
        LeaderboardTouchCupRepository touchCup = new LeaderboardTouchCupRepository(context);
        fillAndCheck((d, s) -> touchCup.insertAndDeleteRebase(new LeaderboardTouchCup(null, 9, d, "P", (long) s, new Date())),
                d -> scores(touchCup.getAllInOrderASC(9, d), LeaderboardTouchCup::getScore), d -> touchCup.getBestScore(9, d), true, "\n1,001''");

        // isInPodium compares dates by reference: a read must give back the cached entity
        LeaderboardDexterity record = new LeaderboardDexterity(null, 0, 1, "P", 5L, new Date());
        // Score 5 is below every score on the full board at difficult 1, so it must come first in
        // the ascending read.
        dexterity.insertAndDeleteRebase(record);
        // assertSame requires the very same Date object, not merely an equal one.
        assertSame(record.getDate(), dexterity.getAllInOrderASC(0, 1).get(0).getDate());
    }

    @Test
    public void tapsBoardsKeepTheTenHighestScoresAndShowTheHighestAsBest() {
        LeaderboardTapTapRepository tapTap = new LeaderboardTapTapRepository(context);
        // Taps boards take an int score and read in descending order; their best is the highest,
        // 12012, with no separator or suffix.
        fillAndCheck((d, s) -> tapTap.insertAndDeleteRebase(new LeaderboardTapTap(null, 2, d, "P", s, new Date())),
                d -> scores(tapTap.getAllInOrderDESC(2, d), LeaderboardTapTap::getScore), d -> tapTap.getBestScore(2, d), false, "\n12012");
        LeaderboardTapColorRepository tapColors = new LeaderboardTapColorRepository(context);
        fillAndCheck((d, s) -> tapColors.insertAndDeleteRebase(new LeaderboardTapColors(null, 4, d, "P", s, new Date())),
                d -> scores(tapColors.getAllInOrderDESC(4, d), LeaderboardTapColors::getScore), d -> tapColors.getBestScore(4, d), false, "\n12012");
    }

    /**
     * Turns each row's score, whatever its numeric type, into an int while keeping the read order;
     * the largest score, 12012, fits in an int.
     */
    private static <E> List<Integer> scores(List<E> rows, Function<E, Number> score) {
        return rows.stream().map(r -> score.apply(r).intValue()).collect(Collectors.toList());
    }
}
