/*
 * Runs on the UI thread when a remote user goes offline. It logs the channel, removes the remote
 * video view, and then closes the call screen.
 */
package com.pelvolin.videocall.livevideocall;

class LeaveChannelRunnable implements Runnable {
    final RtcEventHandler eventHandler;

    LeaveChannelRunnable(RtcEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.activity.logView.logInfo("leave: " + AgoraConfig.channelName);
        eventHandler.activity.removeRemoteVideo();

        eventHandler.activity.finish();


    }
}
