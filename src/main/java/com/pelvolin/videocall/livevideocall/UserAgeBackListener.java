/*
 * Click handler on the age screen that clears the shared openedFromMenu flag and then goes back,
 * so whatever reads that flag afterwards sees zero.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

class UserAgeBackListener implements View.OnClickListener {
    final UserAgeActivity activity;

    UserAgeBackListener(UserAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resets the shared openedFromMenu before leaving this screen.
        AppConstants.openedFromMenu = 0;
        activity.onBackPressed();
    }
}
