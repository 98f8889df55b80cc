/*
 * Empties AgoraConfig.channelName once the server accepts the clear request. On failure the old
 * name stays and only the status code is logged.
 */
package com.pelvolin.videocall.livevideocall;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class ClearChannelHandler extends AsyncHttpResponseHandler {
    final VideoChatViewActivity activity;

    ClearChannelHandler(VideoChatViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.e("onSuccess", "Successcode " + statusCode);
        // Any success status clears the name; the response body is never read.
        AgoraConfig.channelName = "";

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        Log.e("onFailure", "Failurecode" + statusCode);
    }
}
