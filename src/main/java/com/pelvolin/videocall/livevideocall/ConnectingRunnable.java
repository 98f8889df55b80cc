/*
 * Runs on the UI thread after the engine reports a successful join. It logs the channel name and
 * shows "Connecting channel" in the message text.
 */
package com.pelvolin.videocall.livevideocall;

class ConnectingRunnable implements Runnable {
    final RtcEventHandler eventHandler;

    ConnectingRunnable(RtcEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.activity.logView.logInfo("join 1: " + AgoraConfig.channelName);
        eventHandler.activity.messageText.setText("Connecting channel");

    }
}
