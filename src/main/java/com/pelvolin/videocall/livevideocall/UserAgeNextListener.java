/*
 * Click handler on the age screen that marks it as the current screen in the shared constants and
 * hands the activity to the ads manager to show an ad.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

import com.pelvolin.videocall.livevideocall.network.AdsManager;

class UserAgeNextListener implements View.OnClickListener {
    final UserAgeActivity activity;

    UserAgeNextListener(UserAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConstants.currentScreen = "UserAgeActivity";
        AdsManager.showAd(activity);
    }
}
