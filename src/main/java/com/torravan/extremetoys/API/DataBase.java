/*
 * Thin static facade over LocalDataBase, covering the cartoon tables, the stored house ad and the
 * first-run state. Each method builds its own LocalDataBase from the given Context and holds no
 * state between calls. The one exception is getADS, which copies its result into the shared
 * ShareData.myads that Admob and AdsActivity read. initCartoon does the first-run work: it clears
 * old videos, records the installation, seeds the "5start" video list and reports the install to
 * the server. The installation record guards it, so later calls do nothing.
 */
package com.torravan.extremetoys.API;

import android.content.Context;
import android.util.Log;

import com.torravan.extremetoys.Classes.CartoonInfo;
import com.torravan.extremetoys.Device.HardWare;
import com.torravan.extremetoys.Device.LocalDataBase;
import com.torravan.extremetoys.Device.ShareData;

public class DataBase {

    /**
     * Asks the local store whether the house ad should be fetched again from the server.
     * SplashActivity uses the answer to decide whether to start its download task.
     */
    public static boolean needToAskServerAboutADS(Context context) {
        return new LocalDataBase(context).needToAskServer();
    }

    /**
     * Adds a row to the cartoon info table. The two strings are passed through unchanged.
     */
    public static void addCartoon(Context context, String category, String viewCategory) {
        new LocalDataBase(context).insertRecordIntoCartoonInfoTable(category, viewCategory);
    }

    /**
     * Reloads the stored house ad into ShareData.myads, replacing whatever value the shared field
     * held. Callers then read id, link and imageLink from it.
     */
    public static void getADS(Context context) {

        ShareData.myads = new LocalDataBase(context).getADS();
        Log.e("xcxcxc", ShareData.myads.id);
    }

    /**
     * Removes the stored house ad. Admob.show calls this after the user follows the ad, and then
     * sets ShareData.myads to placeholders.
     */
    public static void DeleteADS(Context context) {

        new LocalDataBase(context).DeleteADS();

    }

    /**
     * Looks up a cartoon by its number in the info table. What an out-of-range number returns is
     * decided by LocalDataBase.
     */
    public static CartoonInfo getCartoon(Context context, int number) {
        return new LocalDataBase(context).getCartoonFromCartoonInfoTable(number);
    }


    /**
     * Adds one video row under the given category. initCartoon uses this to seed its list, with
     * the video ID as the second argument.
     */
    public static void addCartoonVideo(Context context, String category, String viewCategory) {
        new LocalDataBase(context).insertRecordIntoCartoonVideoInfoTable(category, viewCategory);
    }

    /**
     * Fetches one video by number within a category. Use it with CartoonVideoRowCount for the same
     * category to stay in range.
     */
    public static CartoonInfo getCartoonVideo(Context context, int number, String category) {
        return new LocalDataBase(context).getCartoonFromCartoonVideoTable(number, category);
    }


    /**
     * Row count of the cartoon info table.
     */
    public static int CartoonRowCount(Context context) {
        return new LocalDataBase(context).getCountOfRowInCartoonInfoTable();
    }

    /**
     * Counts only the video rows in the given category, not the whole video table.
     */
    public static int CartoonVideoRowCount(Context context, String category) {
        return new LocalDataBase(context).getCountOfRowInCartoonVideoInfoTable(category);
    }

    /**
     * Deletes the row matching the given name. The name is passed straight through.
     */
    public static void deleteRow(String name, Context context) {
        new LocalDataBase(context).deleteRow(name);

    }

    /**
     * First-run setup, run from SplashActivity on every resume. The installation check makes all
     * the work happen only once.
     */
    public static void initCartoon(Context context) {


        LocalDataBase localDataBase = new LocalDataBase(context);

        // Everything below runs only while no installation record exists.
        if (!localDataBase.isAppInstalled()) {

            // Clears the video table first, so the seed list below starts from an empty table.
            localDataBase.DeleteAllVideos();
            // Records the installation before seeding. Later calls then skip this block, even
            // though this call continues to insert.
            localDataBase.insertInstallation();
            Log.e("cxddd", "dddee");

            // Seeds the "5start" category, one insert per call in the order listed. The row
            // numbers later used by getCartoonVideo follow this order if the table numbers rows by
            // insertion.
            addCartoonVideo(context, "5start", "T_Gq3PWrDkc");
            addCartoonVideo(context, "5start", "G03Oc-rQrmU");
            addCartoonVideo(context, "5start", "JKjcvlwXW7Y");
            addCartoonVideo(context, "5start", "sdOsWYO2DqU");
            addCartoonVideo(context, "5start", "elozsVEo_yU");
            addCartoonVideo(context, "5start", "q3tWWVNHCcU");
            addCartoonVideo(context, "5start", "cUNtTM1L4Go");
            addCartoonVideo(context, "5start", "7cWiVoe6rL4");
            addCartoonVideo(context, "5start", "aquPNQiiQho");
            addCartoonVideo(context, "5start", "mnlD44x7uUo");
            addCartoonVideo(context, "5start", "B8mpe5UoJwY");
            addCartoonVideo(context, "5start", "u-27fhZvFrU");
            addCartoonVideo(context, "5start", "0drtcaabMhI");
            addCartoonVideo(context, "5start", "sR90O3y_ER0");
            addCartoonVideo(context, "5start", "wEp64PxskV0");
            addCartoonVideo(context, "5start", "925reoN8XCU");
            addCartoonVideo(context, "5start", "SIB85HuO1GE");
            addCartoonVideo(context, "5start", "Q-P0ppVOhLM");
            addCartoonVideo(context, "5start", "-h3S8Bi1m8A");
            addCartoonVideo(context, "5start", "_QdQ563goH4");
            addCartoonVideo(context, "5start", "svH08A0itMk");
            addCartoonVideo(context, "5start", "r8IaaNeY47I");
            addCartoonVideo(context, "5start", "WVYB0pPg2Og");
            addCartoonVideo(context, "5start", "r-RQcs2bRhQ");
            addCartoonVideo(context, "5start", "pBTrd_yL20s");
            addCartoonVideo(context, "5start", "JhZo0S4odnY");
            addCartoonVideo(context, "5start", "fI6f7rQJD2o");
            addCartoonVideo(context, "5start", "yEYgiR2d_Q8");
            addCartoonVideo(context, "5start", "aYubEFf_pfo");
            addCartoonVideo(context, "5start", "k_8J5JpxNhA");
            addCartoonVideo(context, "5start", "KTX7YWwtyKc");
            addCartoonVideo(context, "5start", "u7TN3ntIsMk");
            addCartoonVideo(context, "5start", "pzkq28oh8aM");
            addCartoonVideo(context, "5start", "Xed_NQMyTWU");
            addCartoonVideo(context, "5start", "yJdpKZ_d8qM");
            addCartoonVideo(context, "5start", "6x0v6pT0HFM");
            addCartoonVideo(context, "5start", "9HK6pPMoPdQ");
            addCartoonVideo(context, "5start", "nUpAAV33Vt8");
            addCartoonVideo(context, "5start", "WfwT2YYBXBo");
            addCartoonVideo(context, "5start", "WaERxTDaL4o");
            addCartoonVideo(context, "5start", "rCqhJaaBGwQ");
            addCartoonVideo(context, "5start", "Ztdp7fzbbSk");
            addCartoonVideo(context, "5start", "RuHN2DjrCtU");
            addCartoonVideo(context, "5start", "UBx7M5C2mdI");
            addCartoonVideo(context, "5start", "CW1RS9iYMOA");
            addCartoonVideo(context, "5start", "Xn8BiZVjZlY");
            addCartoonVideo(context, "5start", "3l0doaEBz80");
            addCartoonVideo(context, "5start", "Kg_v94RmMEU");
            addCartoonVideo(context, "5start", "hcPnN9wdz5o");
            addCartoonVideo(context, "5start", "yH8zwh4o1bQ");
            addCartoonVideo(context, "5start", "m4J2bwhv5Cs");
            addCartoonVideo(context, "5start", "WtzNcgD9SZg");
            addCartoonVideo(context, "5start", "kvKp7zDBJrE");
            addCartoonVideo(context, "5start", "vbwXBCZQ4P8");
            addCartoonVideo(context, "5start", "NY_FHJRigLg");
            addCartoonVideo(context, "5start", "V6ScQhz0oKk");
            addCartoonVideo(context, "5start", "5BvNV6ygzyw");
            addCartoonVideo(context, "5start", "V8CqiK7F0-w");
            addCartoonVideo(context, "5start", "oUTKxaHj2o8");
            addCartoonVideo(context, "5start", "bv8oZDl5HK4");
            addCartoonVideo(context, "5start", "XRCWdpvGz70");
            addCartoonVideo(context, "5start", "Mc_qILkBC7M");
            addCartoonVideo(context, "5start", "S-BZv4ibdLk");
            addCartoonVideo(context, "5start", "20v2UrwFdT8");
            addCartoonVideo(context, "5start", "SAMnlSs2R0s");
            addCartoonVideo(context, "5start", "XAHTDLYwGIo");
            addCartoonVideo(context, "5start", "snjJoidH7pM");
            addCartoonVideo(context, "5start", "Msa_McSsCI4");
            addCartoonVideo(context, "5start", "mOqz1J4SQhQ");
            addCartoonVideo(context, "5start", "bwCMOog4vhM");
            addCartoonVideo(context, "5start", "xwrE7V36bfA");
            addCartoonVideo(context, "5start", "zbKscCaCagU");
            addCartoonVideo(context, "5start", "RoxWWdcZkyo");
            addCartoonVideo(context, "5start", "OqTp1lYIwUc");

            addCartoonVideo(context, "5start", "jpBBCbm1oKk");
            addCartoonVideo(context, "5start", "K2dvA3YVrg0");
            addCartoonVideo(context, "5start", "WT7bOdg0_kw");
            addCartoonVideo(context, "5start", "mZXgqUwpqF8");
            addCartoonVideo(context, "5start", "DN20k_t2fq8");
            addCartoonVideo(context, "5start", "o88v2rWRj4Q");
            addCartoonVideo(context, "5start", "zQmvWNYl7Rk");
            addCartoonVideo(context, "5start", "Bt_XnCKI9N4");
            addCartoonVideo(context, "5start", "85J0m9r7Hw8");
            addCartoonVideo(context, "5start", "YKsKqIoOlKc");
            addCartoonVideo(context, "5start", "MzUZ5rfzaYk");
            addCartoonVideo(context, "5start", "4pbLgXWdbx8");
            addCartoonVideo(context, "5start", "cxUV2YtKo5M");
            addCartoonVideo(context, "5start", "atXFWBoC5Nc");
            addCartoonVideo(context, "5start", "0OUBVof75gE");
            addCartoonVideo(context, "5start", "zoNzYT6KvUM");
            addCartoonVideo(context, "5start", "5ZOMce3zdYU");
            addCartoonVideo(context, "5start", "CLFuw-TjMEg");
            addCartoonVideo(context, "5start", "8XwcVLdZYpk");
            addCartoonVideo(context, "5start", "WIlhiC_boAE");
            addCartoonVideo(context, "5start", "loaEaIh1-8g");
            addCartoonVideo(context, "5start", "p_5z8iZ2W3Y");
            addCartoonVideo(context, "5start", "tbdtCUIpY3c");
            addCartoonVideo(context, "5start", "Bm6mtkmscFA");
            addCartoonVideo(context, "5start", "k4GpZRA-pm0");
            addCartoonVideo(context, "5start", "tae8e1UYpKw");


            // These IDs were already inserted just above. Each call is a separate insert, so
            // whether they end up as extra rows depends on how LocalDataBase handles duplicates.
            addCartoonVideo(context, "5start", "loaEaIh1-8g");
            addCartoonVideo(context, "5start", "p_5z8iZ2W3Y");
            addCartoonVideo(context, "5start", "tbdtCUIpY3c");
            addCartoonVideo(context, "5start", "Bm6mtkmscFA");
            addCartoonVideo(context, "5start", "k4GpZRA-pm0");
            addCartoonVideo(context, "5start", "tae8e1UYpKw");


            addCartoonVideo(context, "5start", "p_5z8iZ2W3Y");
            addCartoonVideo(context, "5start", "tbdtCUIpY3c");
            addCartoonVideo(context, "5start", "Bm6mtkmscFA");
            addCartoonVideo(context, "5start", "k4GpZRA-pm0");
            addCartoonVideo(context, "5start", "tae8e1UYpKw");


            // isInstallOrUpdate returning false gives "u", and returning true gives "a". The
            // letter is sent with the install report below.
            String installType;
            if (!localDataBase.isInstallOrUpdate())
                installType = "u";
            else
                installType = "a";

            // Reports the new installation with the app ID, screen width and height, and install
            // type. execute runs it asynchronously, so initCartoon returns before the report
            // finishes.
            new PureDataFromServerAddUserAccount(context, ShareData.appID, HardWare.getWidth(context), HardWare.getHeight(context), installType)
                    .execute();


        }
    }
}
