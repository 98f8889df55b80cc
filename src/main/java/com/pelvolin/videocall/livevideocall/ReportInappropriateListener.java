/*
 * Reports the remote user with the inappropriate option's on-screen label as the reason. The label
 * is stored in reportReason before reportUser is called with it.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

class ReportInappropriateListener implements View.OnClickListener {
    final VideoChatViewActivity activity;

    ReportInappropriateListener(VideoChatViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.reportReason =  activity.inappropriateText.getText().toString();
        activity.reportUser(activity.reportReason);
    }
}
