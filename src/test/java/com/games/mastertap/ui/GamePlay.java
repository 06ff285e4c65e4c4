package com.games.mastertap.ui;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.games.mastertap.AppHost;
import com.games.mastertap.R;
import com.games.mastertap.engine.Engine_Reflex;

/**
 * A player's hands for tests: walks from the main menu to a game and taps the games as their rules
 * ask. Which cell to tap is read from the engine's state (activador: 1 = the cell a hit needs).
 */
public final class GamePlay {

    private GamePlay() {
    }

    /** The fragment shown in UI_Activity's container. */
    public static Fragment top(UI_Activity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A click as a finger gives it, then a moment for what it posts. */
    public static void click(View v) {
        v.performClick();
        AppHost.idleFor(50);
    }

    public static void click(UI_Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A touch (down and up) on a view, for the cells that listen to touches. */
    public static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1, 1, 0));
        AppHost.idleFor(20);
    }

    /** Starts the app (a fresh host) and goes to the single-game grid. */
    public static UI_Activity openSingleGames() {
        AppHost.setUp(100);
        UI_Activity a = AppHost.launch(false);
        toSingleGames(a);
        return a;
    }

    /** Main menu: play, then the competition page shown first (single game): its play button. */
    public static UI_game_selection toSingleGames(UI_Activity a) {
        AppHost.idleFor(500);
        click(a, R.id.buttonMainPlay);
        AppHost.idleFor(500);
        click(a, R.id.buttonGameSelectionPlay);
        AppHost.idleFor(500);
        return (UI_game_selection) top(a);
    }

    /**
     * On the single-game grid: picks the game (its button id), then cycles the difficulty (0 to 2:
     * board 2x2, 3x3, 4x4, or for Reflex sound, vibration, light) and the players (1 one hand,
     * 2 two players, 3 two hands) to the wanted ones, and plays. Returns the engine shown.
     */
    public static UI_game_engine start(UI_Activity a, int gameButton, int difficult, int players) {
        UI_game_selection s = (UI_game_selection) top(a);
        click(a, gameButton);
        while (s.difficult != difficult) click(a, R.id.buttonGameSelectionDifficult);
        while (s.numberPlayers != players) click(a, R.id.buttonGameSelectionNumberPlayers);
        click(a, R.id.buttonGameSelectionPlay);
        AppHost.idleFor(300);
        return (UI_game_engine) top(a);
    }

    /** The view of cell i (0 based) of player 1 or 2. */
    public static View cell(UI_game_engine e, int i, boolean p2) {
        String name = "buttonEngine" + (i + 1) + (p2 ? "p2" : "");
        return e.getView().findViewById(e.getResources().getIdentifier(name, "id", e.getContext().getPackageName()));
    }

    /** The cell a hit needs now, or -1. */
    public static int lit(UI_game_engine e, boolean p2) {
        int[] cells = p2 ? e.activadorP2 : e.activador;
        for (int i = 0; i < cells.length; i++) if (cells[i] == 1) return i;
        return -1;
    }

    /** A cell a hit does not need now (a wrong tap). */
    public static int unlit(UI_game_engine e, boolean p2) {
        int[] cells = p2 ? e.activadorP2 : e.activador;
        for (int i = 0; i < cells.length; i++) if (cells[i] != 1) return i;
        return -1;
    }

    /** Reflex: whether the stimulus has come for player 1 or 2 (before it, a touch loses). */
    public static boolean signalled(UI_game_engine e, boolean p2) {
        try {
            java.lang.reflect.Field f = Engine_Reflex.class.getDeclaredField(p2 ? "readyP2" : "ready");
            f.setAccessible(true);
            return f.getBoolean(e);
        } catch (ReflectiveOperationException x) {
            throw new AssertionError(x);
        }
    }

    /** One step of a player: taps the cell a hit needs, if any (Reflex: touches once signalled). */
    public static boolean hit(UI_game_engine e, boolean p2) {
        if (e instanceof Engine_Reflex) {
            if (!signalled(e, p2)) return false;
            touch(cell(e, 0, p2));
            return true;
        }
        int i = lit(e, p2);
        if (i < 0 || !cell(e, i, p2).isEnabled()) return false;
        cell(e, i, p2).performClick();
        return true;
    }

    /**
     * Plays the engine shown until another screen replaces it: every stepMs each player (both when
     * two play) taps the cell a hit needs. Returns the fragment that follows.
     */
    public static Fragment playToEnd(UI_Activity a, long stepMs, long maxMs) {
        UI_game_engine e = (UI_game_engine) top(a);
        boolean two = UI_Activity.gamePlayers > 1;
        for (long t = 0; t < maxMs && top(a) == e; t += stepMs) {
            hit(e, false);
            if (two && top(a) == e) hit(e, true);
            AppHost.idleFor(stepMs);
        }
        AppHost.idleFor(300);
        return top(a);
    }
}
