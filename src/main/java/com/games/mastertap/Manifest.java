/*
 * Holds the constant string naming the app's C2D_MESSAGE permission.
 */
package com.games.mastertap;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.games.mastertap.permission.C2D_MESSAGE";
    }
}
