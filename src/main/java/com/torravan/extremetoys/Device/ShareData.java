package com.torravan.extremetoys.Device;

import com.torravan.extremetoys.MYADS.MYADS;

/**
 * State shared by all screens.
 */
public class ShareData {
    /** The stored house ad; "." in all three fields when there is none. */
    public static MYADS myads = new MYADS(".", ".", ".");
    /** Armed by the house ad's button: the next Admob.show opens the ad's store page. */
    public static boolean showads;
    /** Set once the parent check was answered right. */
    public static boolean parent;
    /** This app's id for the ads server. */
    public static String appID = "com.torravan.extremetoys";
    /** The ads server's address, a setting: runs and tests point it at the stand-in on this machine. */
    public static String adsServer = System.getProperty("ads.server", "https://ads-service.example/webservices/kids.asmx/");
}
