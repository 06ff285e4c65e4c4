/*
 * Multidex-enabled Application subclass that passes itself to Foreground.init once on creation.
 */
package com.games.mastertap;

import android.support.multidex.MultiDexApplication;

public class app extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Foreground.init(this);

    }

}
