/*
 * Receives Agora engine callbacks for VideoChatViewActivity and posts each UI change to the main
 * thread with runOnUiThread, because engine callbacks need not arrive on that thread. Join success
 * shows a connecting message, the first decoded remote frame sets up that user's video, and any
 * user going offline ends the call screen. Errors are only logged.
 */
package com.pelvolin.videocall.livevideocall;

import io.agora.rtc.IRtcEngineEventHandler;

class RtcEventHandler extends IRtcEngineEventHandler {
    final VideoChatViewActivity activity;

    RtcEventHandler(VideoChatViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        activity.logView.logInfo("error: " + err);
    }

    @Override
    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
        activity.runOnUiThread(new ConnectingRunnable(this));
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        activity.runOnUiThread(new RemoteVideoRunnable(this,uid));
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        activity.runOnUiThread(new LeaveChannelRunnable(this));

    }
}
