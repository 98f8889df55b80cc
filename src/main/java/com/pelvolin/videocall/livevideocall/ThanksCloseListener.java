/*
 * Click handler for closing the thanks screen, doing exactly what the system back key does there.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

class ThanksCloseListener implements View.OnClickListener {
    final ThanksActivity activity;

    ThanksCloseListener(ThanksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
