/*
 * Shows the splash layout full screen, starts the ad SDKs when a network is available, then opens
 * MainTranding and finishes. The AsyncTask's background step does no work, so the task only sets
 * the order of steps. onPreExecute runs on the UI thread first and initializes ads, and
 * onPostExecute moves on as soon as the empty background step returns. The static instance holds
 * the most recently created splash activity.
 */
package com.pelvolin.videocall.livevideocall;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import com.facebook.ads.AudienceNetworkAds;
import com.pelvolin.videocall.livevideocall.network.AdsManager;
import com.pelvolin.videocall.livevideocall.network.MainTranding;

import io.agora.livevideochat.R;

public class SplashScreen extends BaseActivity {

    public static SplashScreen instance;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        instance = this;
        StartupTask startupTask = new StartupTask();
        startupTask.execute();
    }

    private final class StartupTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            Intent in = new Intent(SplashScreen.this, MainTranding.class);
            startActivity(in);
            finish();
        }

        @Override
        protected void onPreExecute() {
            if(AdsManager.isNetworkAvailable(SplashScreen.this)) {
                initAds();
                AudienceNetworkAds.initialize(SplashScreen.this);
                AdsManager.loadFacebookAd(SplashScreen.this);
            }
            super.onPreExecute();
        }
    }

}
