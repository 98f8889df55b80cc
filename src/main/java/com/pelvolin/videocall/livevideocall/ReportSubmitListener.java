/*
 * Confirms a report with a short toast and hides the report panel. It sends no request itself, so
 * the toast appears whatever happened to the report.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;
import android.widget.Toast;

class ReportSubmitListener implements View.OnClickListener {
    final VideoChatViewActivity activity;

    ReportSubmitListener(VideoChatViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity,"User Reported Successfully.",Toast.LENGTH_SHORT).show();
        activity.flagMessageLayout.setVisibility(View.GONE);

    }
}
