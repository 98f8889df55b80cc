/*
 * Click handler that hides the report panel in VideoChatViewActivity without reporting anything.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

class ReportDismissListener implements View.OnClickListener {
    final VideoChatViewActivity activity;

    ReportDismissListener(VideoChatViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.flagMessageLayout.setVisibility(View.GONE);
    }
}
