package com.chartboost.sdk;

/**
 * Stand-in for the Chartboost ad SDK's CBLocation: the default location name only.
 */
public final class CBLocation {
    public static final String LOCATION_DEFAULT = "Default";
}
