package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleApiClient. It does not rebuild a sign-in service and
 * never signs in: connect() reports a failure (a ConnectionResult without resolution) to every
 * registered OnConnectionFailedListener, posted on the main thread as the real client does, and
 * isConnected() stays false, so the app's own offline paths run. Connection callbacks are never
 * called; disconnect() and clearDefaultAccountAndReconnect() do nothing.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final List<OnConnectionFailedListener> failedListeners;

    GoogleApiClient(List<OnConnectionFailedListener> failedListeners) {
        this.failedListeners = failedListeners;
    }

    public boolean isConnected() {
        return false;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnConnectionFailedListener listener : failedListeners) {
                    listener.onConnectionFailed(new ConnectionResult());
                }
            }
        });
    }

    public void disconnect() {
    }

    public void clearDefaultAccountAndReconnect() {
    }

    public static final class Builder {
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Object api) {
            return this;
        }

        public Builder addScope(String scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(failedListeners);
        }
    }
}
