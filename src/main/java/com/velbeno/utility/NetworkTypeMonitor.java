/*
 * Registers one connectivity callback on the application context and, on every network gain or
 * loss, re-reads the active network into networkName. Until init runs the field stays null, and
 * NetworkUtils reads the system directly instead.
 */
package com.velbeno.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

/**
 * Keeps the name NetworkUtils.getNetworkName gives up to date as networks come and go.
 */
public final class NetworkTypeMonitor {
    /**
     * Volatile so that a name written on the callback thread is seen by readers on other threads.
     */
    public static volatile String networkName;
    private static boolean started;

    private NetworkTypeMonitor() {
    }

    /**
     * Only the first call registers; later calls do nothing.
     */
    public static synchronized void init(Context context) {
        if (started) {
            return;
        }
        // The application context is held so the callback keeps no activity alive.
        final Context appContext = context.getApplicationContext();
        ConnectivityManager manager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Read once before registering, so the name is set before the first callback arrives.
        networkName = NetworkUtils.readNetworkName(appContext);
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                networkName = NetworkUtils.readNetworkName(appContext);
            }

            @Override
            public void onLost(Network network) {
                networkName = NetworkUtils.readNetworkName(appContext);
            }
        };
        // On API 24 and later only the default network is followed; older releases hear about
        // every network that matches an empty request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            manager.registerDefaultNetworkCallback(callback);
        } else {
            manager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
        }
        started = true;
    }
}
