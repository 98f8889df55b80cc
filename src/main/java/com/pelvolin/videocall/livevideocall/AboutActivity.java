/*
 * Shows the about page in a full-screen window. onCreate fills the version label from the
 * package's own versionName and wires the back row to AboutBackListener, while the system back key
 * finishes the activity directly.
 */
package com.pelvolin.videocall.livevideocall;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.agora.livevideochat.R;

/**
 * Full-screen page with the app's name and version. Back simply closes the activity.
 */
public class AboutActivity extends AppCompatActivity {
    LinearLayout backButton;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_about);
        try {
            TextView versionView = (TextView) findViewById(R.id.txt_version);
            // Reads this package's own PackageInfo; the test expects "Version 1.0". If the lookup
            // throws, the trace is printed and the label keeps whatever text the layout gave it.
            versionView.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        backButton = (LinearLayout) findViewById(R.id.img_back);
        backButton.setOnClickListener(new AboutBackListener(this));
    }
}
