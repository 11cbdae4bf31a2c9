/*
 * Builds the whole request address once, in the constructor, from ShareData.adsServer and the
 * arguments, so a later change of that setting misses a task already made; doInBackground sends it
 * through HttpHandler and drops the body.
 */
package com.torravan.extremetoys.API;

import android.content.Context;
import android.os.AsyncTask;

import com.torravan.extremetoys.Device.ShareData;
import com.torravan.extremetoys.ListViewAdapters.HttpHandler;

/**
 * Reports an install ("a") or an update ("u") with the screen's size to the ads server. Nobody waits
 * for the reply.
 */
public class PureDataFromServerAddUserAccount extends AsyncTask<Void, Void, Void> {
    private String servurl;

    public PureDataFromServerAddUserAccount(Context context, String appID, int width, int height, String installType) {
        // E.g. width 720, height 1280 and type "a" end the query with w=720&h=1280&type=a.
        servurl = ShareData.adsServer + "AddUserAccount?app=" + appID + "&w=" + width + "&h=" + height + "&type=" + installType;
    }

    @Override
    protected Void doInBackground(Void... params) {
        new HttpHandler().makeServiceCall(servurl);
        return null;
    }
}
