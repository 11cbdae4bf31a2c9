/*
 * Full-screen notice that SplashActivity opens when there is no internet connection. It finishes
 * itself as soon as it stops, so it does not stay in the back stack.
 */
package com.torravan.extremetoys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class InternetActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


    }



    @Override
    public void onStop() {
        super.onStop();
        finish();
    }


}
