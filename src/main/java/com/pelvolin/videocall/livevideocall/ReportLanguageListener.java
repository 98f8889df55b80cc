/*
 * Reports the remote user with the language option's displayed label as the reason. The label is
 * kept in reportReason and passed to reportUser.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

class ReportLanguageListener implements View.OnClickListener {
    final VideoChatViewActivity activity;

    ReportLanguageListener(VideoChatViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.reportReason =  activity.languageText.getText().toString();
        activity.reportUser(activity.reportReason);
    }
}
