package com.games.mastertap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.games.mastertap.ui.UI_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * The app's start (not a test: Surefire's default patterns skip this name): `mvn -q test -Dtest=AppStart`.
 * Launches UI_game_splash as the launcher would, follows it into UI_Activity, and for each screen
 * prints its visible views and writes target/start-N-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int shots;

    @Test
    public void start() throws IOException {
        AppHost.setUp(2000);
        AppHost.onScreen = activity -> show(activity, shots == 0 ? "splash-permission" : "splash-loading");
        UI_Activity ui = AppHost.launch(false);
        // The menu's buttons and logo scale in.
        AppHost.idleFor(1500);
        show(ui, "main-menu");
    }

    private void show(Activity activity, String name) {
        AppHost.idleFor(20); // a frame: the window is laid out
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        list(decor.findViewById(android.R.id.content), "");
        // Robolectric's window never draws, so the views' drawing time stays 0 and their animations
        // stay at their first frame; a device draws at the current time.
        try {
            Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(decor);
            Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            drawingTime.setLong(info, SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The build directory (target/), above test-classes/com/android/tools.
        File file = new File(AppStart.class.getClassLoader().getResource("com/android/tools").getPath() + "/../../../..",
                "start-" + (++shots) + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("   -> " + file.toPath().normalize());
    }

    private static void list(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                list(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
