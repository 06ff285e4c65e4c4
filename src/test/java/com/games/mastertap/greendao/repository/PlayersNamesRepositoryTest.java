/*
 * Robolectric tests of PlayersNamesRepository. Starting from the values set before each test, they
 * check which calls add, activate or rename a player, what each call returns, and which names come
 * back for known and unknown emails.
 */
package com.games.mastertap.greendao.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.games.mastertap.assets.common_assets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayersNamesRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private PlayersNamesRepository players;

    @Before
    public void openDatabase() {
        common_assets.initGreenDaoSession(context);
        players = new PlayersNamesRepository(context);
        // Runs before each test on a new session, so every test starts from these two values.
        players.setInitialValues("@Player1", "p2@mail");
    }

    @Test
    public void changeActivePlayerActivatesANewOrKnownEmailOnce() {
        assertTrue(players.changeFirstConnectionEmail("ann@mail"));
        assertEquals("ann@mail", players.getActivePlayer().getPlayerEmail());

        // A new name and email add a third row and make it the active one.
        assertTrue(players.changeActivePlayer("Bob", "bob@mail"));
        assertEquals("Bob", players.getActivePlayer().getPlayerName());
        assertEquals(3, players.count());
        // The same pair again, already active, returns false.
        assertFalse(players.changeActivePlayer("Bob", "bob@mail"));

        // A known email with a new name activates and renames that row; the count stays 3, and Bob
        // is no longer active.
        assertTrue(players.changeActivePlayer("Annie", "ann@mail"));
        assertEquals("ann@mail", players.getActivePlayer().getPlayerEmail());
        assertEquals("Annie", players.getPlayernameByEmail("ann@mail"));
        assertFalse(players.getPlayerByEmail("bob@mail").getActivePlayer());
        assertEquals(3, players.count());
    }

    @Test
    public void changeActivePlayerNameRenamesOnlyAKnownEmail() {
        assertTrue(players.changeActivePlayerName("Zoe", "p2@mail"));
        assertEquals("Zoe", players.getPlayerNameByEmail("p2@mail"));
        // An email with no row is refused.
        assertFalse(players.changeActivePlayerName("Nobody", "none@mail"));

        // an unknown email: the active player's name, or "Player" without that fallback
        assertEquals("Player1", players.getPlayerNameByEmail("none@mail"));
        assertEquals("Player", players.getPlayernameByEmail("none@mail"));
    }
}
