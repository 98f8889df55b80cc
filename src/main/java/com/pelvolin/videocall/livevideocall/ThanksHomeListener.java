package com.pelvolin.videocall.livevideocall;

import android.view.View;

/**
 * Home button on ThanksActivity, same as the system back key.
 */
class ThanksHomeListener implements View.OnClickListener {
    final ThanksActivity activity;

    ThanksHomeListener(ThanksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
