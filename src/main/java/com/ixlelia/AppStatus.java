/*
 * Reports whether the device has an active network that is connected, asking ConnectivityManager
 * afresh on each isOnline call.
 */
package com.ixlelia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected active network.
 */
public class AppStatus {
    private final Context context;

    private AppStatus(Context context) {
        this.context = context;
    }

    public static AppStatus getInstance(Context context) {
        // Keeps the application context rather than the caller's, so an instance does not hold on
        // to an activity.
        return new AppStatus(context.getApplicationContext());
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as offline, as does an active network that is
        // not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
