package com.pelvolin.videocall.livevideocall;

import android.view.View;

/**
 * Reports the user, using the text shown on the pornographic option as the reason.
 */
class SecondInputClickListener implements View.OnClickListener {
    final VideoChatViewActivity activity;

    SecondInputClickListener(VideoChatViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.reportReason =  activity.pornographicText.getText().toString();
        activity.reportUser(activity.reportReason);
    }
}
