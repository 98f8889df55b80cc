/*
 * Click handler that makes a tap act like the back key on the terms and conditions screen.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

class TermsBackListener implements View.OnClickListener {
    final TermsAndCondition activity;

    TermsBackListener(TermsAndCondition activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
