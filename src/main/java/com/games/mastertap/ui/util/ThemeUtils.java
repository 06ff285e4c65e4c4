package com.games.mastertap.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.games.mastertap.R;

/**
 * The app's theme. There is one, AppTheme, which carries the CustomAttributes colours.
 */
public class ThemeUtils {

    public static int getActiveTheme(Context context, SharedPreferences preferences) {
        return R.style.AppTheme;
    }

    /**
     * Call before setContentView.
     */
    public static void onActivityCreateSetTheme(Activity activity, SharedPreferences preferences) {
        activity.setTheme(getActiveTheme(activity, preferences));
    }
}
