/*
 * Self-rescheduling task that cycles a text view through one, two and three dots, advancing one
 * step every two seconds on the given handler.
 */
package com.pelvolin.videocall.livevideocall;

import android.os.Handler;

class DotsAnimationRunnable implements Runnable {
    int counter;
    final VideoChatViewActivity activity;
    final Handler handler;

    DotsAnimationRunnable(VideoChatViewActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        counter = 0;
    }

    @Override
    public void run() {
        // The counter runs 1, 2, 3 and is then reset to 0, so the run after three dots shows one
        // dot again.
        counter++;
        if (counter == 1) {
            activity.dotText.setText(".");
        } else if (counter == 2) {
            activity.dotText.setText("..");
        } else if (counter == 3) {
            activity.dotText.setText("...");
        }

        if (counter == 3) {
            counter = 0;
        }
        // Reposts itself each time, so the cycle repeats until this runnable is removed from the
        // handler.
        handler.postDelayed(this, 2000);
    }
}
