/*
 * Click handler that dismisses the dialog passed to its constructor, keeping a reference to the
 * owning start-call screen alongside it.
 */
package com.pelvolin.videocall.livevideocall;

import android.app.Dialog;
import android.view.View;

class BlockDialogDismissListener implements View.OnClickListener {
    final StartCallActivity activity;
    final Dialog dialog;

    BlockDialogDismissListener(StartCallActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
