/*
 * Static helpers reading the screen's pixel size from the display metrics and the connection state
 * from ConnectivityManager.
 */
package com.torravan.extremetoys.Device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HardWare {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network at all gives null, which counts as offline just like a network that is
        // present but not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
