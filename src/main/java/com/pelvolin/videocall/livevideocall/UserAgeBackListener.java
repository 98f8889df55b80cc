package com.pelvolin.videocall.livevideocall;

import android.view.View;

class UserAgeBackListener implements View.OnClickListener {
    final UserAgeActivity activity;

    UserAgeBackListener(UserAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resets the shared activeCallCount before leaving this screen.
        AppConstants.activeCallCount = 0;
        activity.onBackPressed();
    }
}
