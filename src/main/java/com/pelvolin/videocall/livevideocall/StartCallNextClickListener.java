/*
 * Click handler that records the start-call screen as the current one in the shared constants,
 * then asks the ads manager to show an ad for this activity.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

import com.pelvolin.videocall.livevideocall.network.AdsManager;

class StartCallNextClickListener implements View.OnClickListener {
    final StartCallActivity activity;

    StartCallNextClickListener(StartCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConstants.currentScreen = "StartCallActivity";
        AdsManager.showAd(activity);
    }
}
