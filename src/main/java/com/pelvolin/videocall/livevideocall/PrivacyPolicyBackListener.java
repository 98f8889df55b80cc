/*
 * Click handler that makes a tap act like the back key on the privacy policy screen.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

class PrivacyPolicyBackListener implements View.OnClickListener {
    final Privacypolicy activity;

    PrivacyPolicyBackListener(Privacypolicy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
