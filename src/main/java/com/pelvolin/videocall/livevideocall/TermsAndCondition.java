/*
 * Shows the hosted terms of service page full screen in a WebView with JavaScript and zoom
 * enabled. The system back key and the on-screen back control, wired to TermsBackListener, both
 * leave the screen.
 */
package com.pelvolin.videocall.livevideocall;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import io.agora.livevideochat.R;

public class TermsAndCondition extends AppCompatActivity {
    LinearLayout backButton;
    WebView webView;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_terms_and_condition);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport scales the page so its full width fits the screen
        // when it first loads.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Pinch zoom stays available through the built-in controls, while the next line hides the
        // on-screen zoom buttons.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl("http://app-host.example/LiveVideoCallAPI/termsofservice.html");
        backButton = (LinearLayout) findViewById(R.id.img_back);
        backButton.setOnClickListener(new TermsBackListener(this));
    }
}
