/*
 * Full-screen house-ad screen. Admob.show opens it, and it displays the stored ad image from
 * ShareData.myads. The user leaves only through the buttons wired to back, because the system back
 * key is ignored. Leaving with tag 3 discards the ad. Any other tag sets ShareData.showads, so the
 * next Admob.show opens the ad's store page.
 */
package com.torravan.extremetoys;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.torravan.extremetoys.Device.ShareData;
import com.torravan.extremetoys.MYADS.ImageLoader2;

public class AdsActivity extends AppCompatActivity {
    public ImageView imageView;
    public Button button2;
    public AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }


    @Override
    public void onResume() {
        super.onResume();

        imageView = findViewById(R.id.ADSimageView);
        // Reloads the image on every resume, using the ID and image URL from the shared
        // ShareData.myads.
        ImageLoader2.load(this, imageView, ShareData.myads.id, ShareData.myads.imageLink, true);


        button2 = findViewById(R.id.button2);

        // The cast expects the layout to give button2 an AnimationDrawable background. Any other
        // background throws ClassCastException.
        animationDrawable = (AnimationDrawable) button2.getBackground();
        animationDrawable.start();


    }

    public void back(View view)
    {
        // The clicked view's tag must be an integer string. A missing or non-numeric tag throws
        // instead of closing the screen.
        if(Integer.valueOf(view.getTag().toString()) == 3)
        {
            ShareData.showads = false;
        }
        else
        {
            ShareData.showads = true;
        }
        animationDrawable.stop();
        finish();
    }


    /**
     * Left empty to block the back key, so the ad can only be closed through back.
     */
    @Override
    public void onBackPressed() {
    }

}
