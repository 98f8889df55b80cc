package com.pelvolin.videocall.livevideocall;

import android.view.View;

/**
 * Back button on ThanksActivity, same as the system back key.
 */
class ThanksBackListener implements View.OnClickListener {
    final ThanksActivity activity;

    ThanksBackListener(ThanksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
