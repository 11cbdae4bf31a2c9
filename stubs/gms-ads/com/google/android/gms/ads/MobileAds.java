/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads), which no registry here serves: only the
 * members that the app calls, and no ad network behind them.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here, while the SDK's initialize sets the SDK up with the app id.
     */
    public static void initialize(Context context, String appId) {
    }
}
