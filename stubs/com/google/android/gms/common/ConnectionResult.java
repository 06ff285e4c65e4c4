package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult. The stand-in GoogleApiClient hands one to
 * its OnConnectionFailedListener when connect() fails, which it always does. It carries nothing:
 * there is no sign-in service here, so a failure never has a resolution.
 */
public class ConnectionResult {
}
