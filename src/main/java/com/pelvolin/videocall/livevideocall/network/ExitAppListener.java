/*
 * Handles the confirm button of an exit dialog by closing the dialog and then the AdsApiActivity
 * that shows it.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the exit dialog and finishes the activity.
 */
class ExitAppListener implements View.OnClickListener {
    final AdsApiActivity activity;
    final Dialog dialog;

    ExitAppListener(AdsApiActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before finish so the dialog is no longer showing when its activity goes away.
        dialog.dismiss();
        activity.finish();
    }
}
