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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The host's side of a start under Robolectric: what Android itself would do around the app's own
 * code (media durations, sounds loaded, the user's answer to the permission request, starting the
 * activities the app asks for, the passing of time).
 */
public final class AppHost {

    private AppHost() {
    }

    /** The controllers of the activities started through start(), to drive their lifecycle. */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /** Called with the splash before and after the permission answer (the start shows these screens). */
    public static Consumer<Activity> onScreen = activity -> { };

    /** Robolectric plays no media: it must be told how long each clip lasts (the intro's is the splash's length). */
    public static void setUp(int durationMs) {
        // The intro (each launch's) gets it; the looping music gets an hour: Robolectric posts
        // two completions for each loop of a looping player, so a short loop floods the looper.
        DataSource loop = DataSource.toDataSource("android.resource://com.games.mastertap/" + R.raw.loop);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(dataSource.equals(loop) ? 3600000 : durationMs, 0));
        // View animations then run frame by frame as the clock moves, not all at once: the main
        // menu's logo animations start each other without end.
        ShadowChoreographer.setPaused(true);
        // The app keeps its database session in a static field; each Robolectric test has a new file.
        common_assets.initGreenDaoSession(RuntimeEnvironment.getApplication());
        // Foreground keeps one instance, registered with the first Application in this JVM; each
        // test has a new Application, which app.onCreate could then not register with.
        try {
            java.lang.reflect.Field instance = Foreground.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Foreground.init(RuntimeEnvironment.getApplication());
        controllers.clear();
        onScreen = activity -> { };
    }

    /** The controller of an activity started through start(): pause(), stop(), start()... as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T activity) {
        return (ActivityController<T>) controllers.get(activity);
    }

    /** Launches the splash as the launcher would, answers the permission request and returns the UI_Activity it opens. */
    public static UI_Activity launch(boolean grantStorage) {
        UI_game_splash splash = (UI_game_splash) start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), UI_game_splash.class));
        onScreen.accept(splash);
        // The permission snackbar hides after its timer and the request follows.
        idleFor(3500);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (grantStorage) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        splash.onRequestPermissionsResult(1111, permissions,
                new int[]{grantStorage ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        onScreen.accept(splash);
        UI_Activity ui = (UI_Activity) follow(splash, 10000);
        // The splash queued its sounds before it went on. A device's SoundPool reports each one
        // loaded to the splash's listener; Robolectric's only when the host tells it.
        for (java.lang.reflect.Field raw : R.raw.class.getFields()) {
            // (Robolectric adds an instance field to the classes it instruments.)
            if (!java.lang.reflect.Modifier.isStatic(raw.getModifiers())) continue;
            try {
                shadowOf(common_assets.SP).notifyResourceLoaded(raw.getInt(null), true);
            } catch (IllegalArgumentException notInThePool) {
                // the music (intro, loop), which MediaPlayer plays
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return ui;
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
        Activity started = start(next);
        // Android stops and destroys an activity that finished once the next one is in front.
        if (from.isFinishing() && controllers.containsKey(from)) controller(from).pause().stop().destroy();
        return started;
    }

    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets time pass on the main looper: posted and delayed work runs. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}
