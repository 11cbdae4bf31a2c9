/*
 * Launch screen that prepares shared state on every resume and then forwards the user. It resets
 * the ad and parent flags, runs first-run database setup, initializes Admob and loads the stored
 * house ad. It may also start a background fetch of a new ad. After 2.5 seconds it opens
 * MainActivity when online, or InternetActivity when offline. Tapping the parent image clears
 * openNextScreen and opens ParentActivity instead, which cancels the jump and keeps the splash
 * alive. onPause drops any pending jump, and onStop finishes the splash only when the jump was not
 * cancelled.
 */
package com.torravan.extremetoys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torravan.extremetoys.API.Admob;
import com.torravan.extremetoys.API.DataBase;
import com.torravan.extremetoys.Device.HardWare;
import com.torravan.extremetoys.Device.LocalDataBase;
import com.torravan.extremetoys.Device.ShareData;
import com.torravan.extremetoys.ListViewAdapters.HttpHandler;
import com.torravan.extremetoys.MYADS.DownloadImageOfADS;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    public AnimationDrawable animationDrawable;
    /**
     * Set to true on each resume and to false by the parent-image tap. Both the delayed runnable
     * and onStop read it.
     */
    public boolean openNextScreen;
    public Context context;
    /**
     * Created with the activity, so its runnable runs on the main thread where startActivity may
     * be called.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;
        ImageView animationImageView = findViewById(R.id.animationImageView);
        animationDrawable = (AnimationDrawable) animationImageView.getBackground();

        ImageView parentImageView = findViewById(R.id.parentimageView);

        parentImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                 openNextScreen = false;

                    Intent intent = new Intent(getApplicationContext(),
                            ParentActivity.class);
                    startActivity(intent);



                }



        });


    }

    @Override
    public void onResume() {
        super.onResume();




        // Clears any house-ad click still pending from earlier, so the first Admob.show does not
        // jump to the store.
        ShareData.showads = false;

        animationDrawable.start();
        ShareData.parent = false;
        openNextScreen = true;

        // Does work only on first run. After that the installation record makes this return
        // without changes.
        DataBase.initCartoon(this);

        //API - ADMOB
        Admob.init(this);

        if(DataBase.needToAskServerAboutADS(this))
        {
            new PureDataFromServerADS(this)
                    .execute();

        }

        // Runs right after the fetch is started and does not wait for it, so it loads the
        // previously stored ad. onPostExecute replaces ShareData.myads once the fetch completes.
        DataBase.getADS(this);

        // Runs 2500 ms after each resume unless the splash pauses first. openNextScreen is
        // read when the runnable runs, so tapping the parent image before then cancels the jump.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                    if (HardWare.isConnectedToInternet(context))
                    {
                        if (openNextScreen) {

                            Intent intent = new Intent(context, MainActivity.class);

                            startActivity(intent);
                        }
                    }
                    else
                    {
                        if (openNextScreen) {

                            Intent intent = new Intent(context, InternetActivity.class);

                            startActivity(intent);
                        }
                    }

            }
        }, 2500);



    }


    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending jump. Leaving before 2500 ms means no navigation happens until the
        // next onResume posts a new one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        super.onStop();


        // After the parent tap, openNextScreen is false and the splash stays. Coming back from the
        // gate then runs onResume again and restarts the timer.
        if(openNextScreen)
        finish();

    }



    /**
     * Fetches a house-ad description from the ad server, stores it locally and refreshes
     * ShareData.myads. The network call runs in doInBackground. Parsing and storage run in
     * onPostExecute on the main thread.
     */
    class PureDataFromServerADS extends AsyncTask<Void, Void, Void> {
        private String myResult;
        private Context context;

        public PureDataFromServerADS(Context context) {
            this.context = context;


        }

        @Override
        protected Void doInBackground(Void... params) {

            // The query sends the app ID and screen size, so the server can choose an ad for this
            // device.
            String servurl = ShareData.adsServer + "AskForAds?app=" + ShareData.appID + "&w=" + HardWare.getWidth(context) + "&h=" + HardWare.getHeight(context);
            myResult = new HttpHandler().makeServiceCall(servurl);



            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            Log.e("fff" , myResult);
            try {
                // Expects a JSON object with "ID", "link" and "imageLink". A missing key or
                // invalid JSON goes to the catch block, and nothing is stored or refreshed.
                JSONObject jsonObj = new JSONObject(myResult);
                String id = jsonObj.getString("ID");
                String link = jsonObj.getString("link");
                String imageLink = jsonObj.getString("imageLink");

                LocalDataBase localDataBase = new LocalDataBase(context);
                // The ad record is saved before its image downloads, so it exists even while the
                // image is still loading.
                localDataBase.insertADS(id,link,imageLink);

                // An ID of "." means the server has no ad, so there is no image to download.
                if(!id.equals("."))
                {
                    new DownloadImageOfADS(context, id,imageLink, false, null).execute();
                }

                ShareData.myads = localDataBase.getADS();




            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }



}
