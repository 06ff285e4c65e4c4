package com.chartboost.sdk.Model;

/**
 * Stand-in for the Chartboost ad SDK's CBError: the two error kinds that ChartboostDelegate
 * callbacks take. The stand-in SDK never reports an error.
 */
public final class CBError {

    public enum CBImpressionError { INTERNAL, NO_AD_FOUND }

    public enum CBClickError { INTERNAL, URI_INVALID }
}
