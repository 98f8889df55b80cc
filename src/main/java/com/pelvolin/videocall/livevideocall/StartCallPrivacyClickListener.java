/*
 * Click handler that launches the privacy policy screen from the start-call screen, using an
 * explicit intent with no extras or flags.
 */
package com.pelvolin.videocall.livevideocall;

import android.content.Intent;
import android.view.View;

class StartCallPrivacyClickListener implements View.OnClickListener {
    final StartCallActivity activity;

    StartCallPrivacyClickListener(StartCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, Privacypolicy.class);
        activity.startActivity(i);
    }
}
