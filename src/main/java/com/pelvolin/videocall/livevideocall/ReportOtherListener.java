/*
 * Reports the remote user with the "other" option's displayed label as the reason. The label is
 * kept in reportReason and then handed to reportUser.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

class ReportOtherListener implements View.OnClickListener {
    final VideoChatViewActivity activity;

    ReportOtherListener(VideoChatViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.reportReason =  activity.otherText.getText().toString();
        activity.reportUser(activity.reportReason);

    }
}
