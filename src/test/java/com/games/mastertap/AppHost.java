package com.games.mastertap;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.games.mastertap.assets.common_assets;
import com.games.mastertap.ui.UI_Activity;
import com.games.mastertap.ui.UI_game_splash;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's side of a start under Robolectric: what Android itself would do around the app's own
 * code (media durations, the user's answer to the permission request, starting the activities the
 * app asks for, the passing of time).
 */
public final class AppHost {

    private AppHost() {
    }

    /** Robolectric plays no media: it must be told how long each clip lasts (the intro's is the splash's length). */
    public static void setUp(int durationMs) {
        // Only the first clip (the intro) gets it; the looping music gets an hour: Robolectric posts
        // two completions for each loop of a looping player, so a short loop floods the looper.
        int[] made = {0};
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(made[0]++ == 0 ? durationMs : 3600000, 0));
        // View animations then run frame by frame as the clock moves, not all at once: the main
        // menu's logo animations start each other without end.
        ShadowChoreographer.setPaused(true);
        // The app keeps its database session in a static field; each Robolectric test has a new file.
        common_assets.initGreenDaoSession(RuntimeEnvironment.getApplication());
    }

    /** Launches the splash as the launcher would, answers the permission request and returns the UI_Activity it opens. */
    public static UI_Activity launch(boolean grantStorage) {
        UI_game_splash splash = Robolectric.buildActivity(UI_game_splash.class).setup().get();
        // The permission snackbar hides after its timer and the request follows.
        idleFor(3500);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (grantStorage) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        splash.onRequestPermissionsResult(1111, permissions,
                new int[]{grantStorage ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return (UI_Activity) follow(splash, 10000);
    }

    /** Waits, letting the main looper's clock run, until the activity starts another one, and starts that one. */
    public static Activity follow(Activity from, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        Intent next;
        // Intents without a component (the permission request) are the system's, not the app's.
        while ((next = shadowOf(from).getNextStartedActivity()) == null || next.getComponent() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no activity started by " + from);
            idleFor(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return start(next);
    }

    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets time pass on the main looper: posted and delayed work runs. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}
