/*
 * Manages two kinds of full-screen ads: a Google Mobile Ads interstitial, and a locally stored
 * house ad shown through AdsActivity. init resets the counters and starts loading the
 * interstitial, and it must run before show. show reads the shared flags in ShareData. A pending
 * house-ad click opens the Play Store page. Otherwise an ad is shown only on every second call,
 * and the counters rotate between the house ad and the interstitial.
 */
package com.torravan.extremetoys.API;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.torravan.extremetoys.AdsActivity;
import com.torravan.extremetoys.Device.ShareData;
import com.torravan.extremetoys.MYADS.MYADS;

public class Admob {
    /**
     * Created in init. show calls it, so show must not run before init.
     */
    private static InterstitialAd mInterstitialAd;


    /**
     * Gate for show. A value of 0 skips the display and increments, and 1 or more displays and
     * resets to 0. Calls 1, 2, 3, 4 therefore give skip, show, skip, show.
     */
    public static int AdsCounter = 0;

    /**
     * Position in the five-display rotation. It advances only when an ad is actually displayed,
     * not on skipped calls.
     */
    public static int AdsShownCounter = 0;

    public static void init(Context context)
    {
        AdsShownCounter = 0;
        AdsCounter = 0;

        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
       mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                    Log.e("ADMOB", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Requests a new ad as soon as loading fails, so a later show has something to
                // display.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    Log.e("ADMOB", "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                    Log.e("ADMOB", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                    Log.e("ADMOB", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so the next one is loaded as soon as
                // this one is dismissed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                Log.e("ADMOB", "onAdClosed");
            }
        });
    }


    public static void show(Context context)
    {

        // showads is set to true by AdsActivity when the user leaves the house ad with any button
        // except tag 3. That earlier click is handled here instead of showing another ad.
        if(ShareData.showads)
        {
            ShareData.showads = false;
            try {
                // Removes the stored house ad so it is not offered again after it was followed.
                DataBase.DeleteADS(context);
                String urlLink = ShareData.myads.link;
                // The "." placeholder marks "no house ad". The rotation check below relies on it
                // to skip AdsActivity.
                ShareData.myads = new MYADS(".", ".", ".");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+urlLink));
                context.startActivity(browserIntent);
            }
            catch (Exception e)
            {

            }

        }
        else {
            if (AdsCounter >= 1) {
                AdsCounter = 0;

                Log.e("admobX", ShareData.myads.id);

                // AdsShownCounter cycles through 0 to 4. The first of every five displays uses the
                // house ad when one exists, and the other four use the interstitial.
                if (AdsShownCounter == 0 && !ShareData.myads.id.equals(".")) {

                    Intent intent = new Intent(context, AdsActivity.class);

                      context.startActivity(intent);

                    Log.e("Local", "SHOW");
                } else {
                    mInterstitialAd.show();

                    Log.e("admob", "SHOW");
                }
                AdsShownCounter++;
                if (AdsShownCounter == 5)
                    AdsShownCounter = 0;

            }
            else
            {
                AdsCounter++;
            }
        }
    }

    /**
     * Pushes AdsCounter to at least 1, so the next call to show displays an ad instead of
     * skipping.
     */
    public static void Reset()
    {
            AdsCounter++;

    }
}
