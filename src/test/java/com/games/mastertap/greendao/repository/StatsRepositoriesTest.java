/*
 * Tests the two stats repositories against a greenDAO session that Robolectric backs. Before each
 * test, common_assets initialises the session, then each repository is built on the same context
 * and seeds one row under "@Player1". The tests move that row to a first-connection email, give a
 * newly active player a row of its own, and restore both kinds of row from the comma-joined
 * progress string that common_assets builds.
 */
package com.games.mastertap.greendao.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.greendao.StatsGeneral;
import com.games.mastertap.greendao.StatsModePoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsRepositoriesTest {

    /**
     * Robolectric's application, shared by the session set-up and both repositories.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StatsGeneralRepository general;
    private StatsModePointsRepository modePoints;

    @Before
    public void openDatabase() {
        // The session is initialised before the repositories are built and seeded.
        common_assets.initGreenDaoSession(context);
        general = new StatsGeneralRepository(context);
        modePoints = new StatsModePointsRepository(context);
        // From here each repository holds exactly one row; the counts of 2 and 1 asserted later
        // are measured from this seeding.
        general.setInitialValues("@Player1");
        modePoints.setInitialValues("@Player1");
    }

    @Test
    public void rowIsFoundByEmailAndMovedToTheFirstConnectionEmail() {
        // The seeded rows are kept so that their ids can be compared after the move.
        StatsGeneral generalRow = general.getStats("@Player1");
        StatsModePoints pointsRow = modePoints.getStats("@Player1");
        assertNull(general.getStats("ann@mail"));
        assertNull(modePoints.getStats("ann@mail"));

        // Only the first move succeeds; the second, to "bob@mail", returns false, and the row
        // stays under "ann@mail" as the id checks below show.
        assertTrue(general.changeFirstConnectionEmail("ann@mail"));
        assertTrue(modePoints.changeFirstConnectionEmail("ann@mail"));
        assertFalse(general.changeFirstConnectionEmail("bob@mail"));
        assertFalse(modePoints.changeFirstConnectionEmail("bob@mail"));
        assertNull(general.getStats("@Player1"));
        assertNull(modePoints.getStats("@Player1"));
        // The same id under the new email shows that the row was re-keyed rather than copied.
        assertEquals(generalRow.getId(), general.getStats("ann@mail").getId());
        assertEquals(pointsRow.getId(), modePoints.getStats("ann@mail").getId());

        // every column survives a round trip through the database, not only the session cache
        pointsRow.setTotalMatchsChallenges(7);
        modePoints.update(pointsRow);
        generalRow.setPvpNetWins(3);
        general.update(generalRow);
        // Clearing the DaoSession drops its cached entities, so the reads below load fresh objects
        // from the database instead of returning the instances just modified.
        common_assets.getDaoSession(context).clear();
        StatsModePoints points = modePoints.getStats("ann@mail");
        assertEquals(Integer.valueOf(7), points.getTotalMatchsChallenges());
        // This test never sets NextLevel, Sync or TotalTimePlay, so these values are the ones
        // setInitialValues wrote.
        assertEquals(Integer.valueOf(10000), points.getNextLevel());
        assertTrue(points.getSync());
        assertEquals(Integer.valueOf(3), general.getStats("ann@mail").getPvpNetWins());
        assertEquals(Long.valueOf(0), general.getStats("ann@mail").getTotalTimePlay());
    }

    @Test
    public void changeActivePlayerGivesANewActivePlayerItsOwnRowOnce() {
        // Switching to a player without stats creates that player's rows and keeps the rows of
        // "@Player1".
        assertTrue(general.changeActivePlayer("@Player1", "bob@mail"));
        assertTrue(modePoints.changeActivePlayer("@Player1", "bob@mail"));
        assertNotNull(general.getStats("bob@mail"));
        assertNotNull(modePoints.getStats("bob@mail"));
        assertNotNull(general.getStats("@Player1"));

        // back to a player who already has stats: no new row
        general.changeActivePlayer("bob@mail", "@Player1");
        modePoints.changeActivePlayer("bob@mail", "@Player1");
        // Switching back to "@Player1" adds nothing, so each repository still holds two rows.
        assertEquals(2, general.count());
        assertEquals(2, modePoints.count());
    }

    @Test
    public void progressStringIsRestoredOnlyWhenItsFieldsParse() {
        StatsGeneral row = general.getStats("@Player1");
        row.setPvpNetWins(4);
        general.update(row);
        // The progress string is produced from the stored rows, and a 49-field split is required
        // before the fields are edited by index.
        String[] fields = common_assets.getGameProgress(context, "@Player1").split(",");
        assertEquals(49, fields.length);

        // a malformed field in either part leaves that part's stats as they were
        String[] malformed = fields.clone();
        // Field 1 of the first part gets text that cannot be parsed, and field 20 of the second
        // part gets an empty value.
        malformed[1] = "x";
        malformed[20] = "";
        common_assets.setGameProgressValue(context, String.join(",", malformed));
        // The pvpNetWins value of 4 written above is unchanged, so the malformed string did not
        // overwrite the general row.
        assertEquals(Integer.valueOf(4), general.getStats("@Player1").getPvpNetWins());
        assertNotNull(modePoints.getStats("@Player1"));

        // Fields 0 and 17 carry each part's email; with both set to "ann@mail", a valid string
        // re-keys the rows to that email.
        fields[0] = "ann@mail";
        fields[17] = "ann@mail";
        common_assets.setGameProgressValue(context, String.join(",", fields));
        assertNull(general.getStats("@Player1"));
        assertEquals(Integer.valueOf(4), general.getStats("ann@mail").getPvpNetWins());
        assertEquals(Integer.valueOf(10000), modePoints.getStats("ann@mail").getNextLevel());
        // One row remains after the restore, so the stats moved rather than being added beside the
        // old row.
        assertEquals(1, modePoints.count());
    }
}
