package com.google.android.gms.drive;

/**
 * Stand-in for Google Play services' Drive: only the app-folder scope that the app asks for when it
 * builds its GoogleApiClient. The stand-in client ignores scopes.
 */
public final class Drive {
    public static final String SCOPE_APPFOLDER = "https://www.googleapis.com/auth/drive.appdata";
}
