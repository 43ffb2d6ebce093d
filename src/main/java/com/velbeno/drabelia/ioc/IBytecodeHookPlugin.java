package com.velbeno.drabelia.ioc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.NetworkInfo;

import com.velbeno.utility.plugin.Plugin;

import java.util.concurrent.ExecutorService;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Most methods take, as their first argument, the object the matching framework call runs on. For
 * example, build(builder) stands for builder.build() and executorService(dispatcher) for
 * dispatcher.executorService(). The two NetworkInfo overloads without a Context are the exception,
 * and network type is returned as a plain int.
 */
public interface IBytecodeHookPlugin extends Plugin {

    /**
     * Check network is Connected.
     */
    boolean isNetworkConnected(Context context);

    /**
     * Check WIFI is Connected.
     */
    boolean isWifiConnected(Context context);

    /**
     * Check Mobile is Connected.
     */
    boolean isMobileConnected(Context context);

    /**
     * Get network type.
     */
    int getNetworkType(Context context);

    /**
     * Get the active network info.
     */
    NetworkInfo getActiveNetworkInfo(Context context);


    /**
     * Get the network info for the given network type.
     */
    NetworkInfo getNetworkInfo(Context context, int networkType);

    /**
     * Get the active network info.
     */
    NetworkInfo getActiveNetworkInfo();

    /**
     * Get the network info for the given network type.
     */
    NetworkInfo getNetworkInfo(int networkType);

    /**
     * Get the {@link ExecutorService} for the given dispatcher.
     */
    ExecutorService executorService(Dispatcher dispatcher);

    /**
     * Build an {@link OkHttpClient} from the given builder.
     */
    OkHttpClient build(OkHttpClient.Builder builder);

    /**
     * @see Bitmap#reconfigure(int, int, Bitmap.Config)
     */
    void reconfigure(Bitmap bitmap, int width, int height, Bitmap.Config newConfig);

    /**
     * @see Context#registerReceiver(BroadcastReceiver, IntentFilter)
     */
    Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter);

    /**
     * @see Context#unregisterReceiver(BroadcastReceiver)
     */
    void unregisterReceiver(Context context, BroadcastReceiver receiver);
}
