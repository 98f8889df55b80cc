/*
 * Click handler that opens the report panel in VideoChatViewActivity; ReportDismissListener or
 * ReportSubmitListener hides it again.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

class ReportShowListener implements View.OnClickListener {
    final VideoChatViewActivity activity;

    ReportShowListener(VideoChatViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.flagMessageLayout.setVisibility(View.VISIBLE);
    }
}
