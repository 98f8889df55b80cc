/*
 * Runs on the UI thread once the first frame from a remote user is decoded. It attaches that
 * user's video by uid, reveals the menu button, and hides the waiting message and dots.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

class RemoteVideoRunnable implements Runnable {
    final RtcEventHandler eventHandler;
    final int uid;

    RemoteVideoRunnable(RtcEventHandler eventHandler, int uid) {
        this.eventHandler = eventHandler;
        this.uid = uid;
    }

    @Override
    public void run() {
        eventHandler.activity.logView.logInfo("join 2: " + AgoraConfig.channelName);
        eventHandler.activity.setupRemoteVideo(uid);
        eventHandler.activity.menuButton.setVisibility(View.VISIBLE);
        eventHandler.activity.messageText.setVisibility(View.GONE);
        eventHandler.activity.dotText.setVisibility(View.GONE);

    }
}
