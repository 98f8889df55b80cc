/*
 * Task that shows a long toast with the message captured at construction, built from the video
 * chat screen's application context.
 */
package com.pelvolin.videocall.livevideocall;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final VideoChatViewActivity activity;
    final String message;

    ToastRunnable(VideoChatViewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
