/*
 * Click handler that opens the start-call screen's drawer from the start edge, through the static
 * drawer layout rather than the stored activity.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.Gravity;
import android.view.View;

class DrawerOpenListener implements View.OnClickListener {
    final StartCallActivity activity;

    DrawerOpenListener(StartCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StartCallActivity.drawerLayout.openDrawer(Gravity.START);
    }
}
