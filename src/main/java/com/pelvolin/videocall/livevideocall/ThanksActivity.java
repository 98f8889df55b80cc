/*
 * Shows the thank-you screen full screen after a call ends, with close, home and rate-us controls
 * wired to their own listeners. On create it records "ThanksActivity" in
 * AppConstants.currentScreen and opens a PrefsHelper, exposed as adHelper for those listeners and
 * other code to use.
 */
package com.pelvolin.videocall.livevideocall;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lib.common.util.PrefsHelper;

import io.agora.livevideochat.R;

public class ThanksActivity extends AppCompatActivity {
    LinearLayout backButton;
    LinearLayout homeButton;
    ImageView rateUsButton;
    public PrefsHelper adHelper;
    @Override
    public void onBackPressed() {
        // Back also finishes the call screen when VideoChatViewActivity.instance is set, so
        // leaving here doesn't return to the ended call.
        if (VideoChatViewActivity.instance != null) {
            VideoChatViewActivity.instance.finish();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_thanks);
        adHelper = new PrefsHelper(ThanksActivity.this);
        AppConstants.currentScreen = "ThanksActivity";
        backButton = (LinearLayout) findViewById(R.id.img_back);
        homeButton = (LinearLayout) findViewById(R.id.img_home);
        rateUsButton = (ImageView) findViewById(R.id.img_rate_us);
        backButton.setOnClickListener(new ThanksCloseListener(this));
        homeButton.setOnClickListener(new ThanksHomeListener(this));
        rateUsButton.setOnClickListener(new ThanksRateListener(this));
    }
}
