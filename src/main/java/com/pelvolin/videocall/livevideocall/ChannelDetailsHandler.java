/*
 * Turns a channel-details JSON reply into the shared AgoraConfig fields. If VideoChatViewActivity
 * then holds all three permissions, checked with request code 22, it starts the engine and joins
 * through initEngineAndJoin. The string fields app_id, ID, channel_name, is_requested and
 * is_connected are all required. A missing one throws JSONException before the later fields and
 * the join are reached, while the fields read before it stay overwritten. An HTTP failure only
 * logs the status code.
 */
package com.pelvolin.videocall.livevideocall;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelDetailsHandler extends AsyncHttpResponseHandler {
    final VideoChatViewActivity activity;

    ChannelDetailsHandler(VideoChatViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.e("onSuccess", "postgetdataSuccesscode " + responseBody.toString());
        String str_res = "";
        try {
            str_res = new String(responseBody, "UTF-8");
            Log.e("str_res", str_res);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject msdobj = new JSONObject(str_res);
            AgoraConfig.appId = msdobj.getString("app_id");
            AgoraConfig.id = msdobj.getString("ID");
            AgoraConfig.channelName = msdobj.getString("channel_name");
            AgoraConfig.isRequested = msdobj.getString("is_requested");
            AgoraConfig.isConnected = msdobj.getString("is_connected");
            // The && chain stops at the first check that returns false, so the remaining
            // permissions are not checked once one is missing.
            if (activity.checkPermission(VideoChatViewActivity.PERMISSIONS[0], 22)
                    && activity.checkPermission(VideoChatViewActivity.PERMISSIONS[1], 22)
                    && activity.checkPermission(VideoChatViewActivity.PERMISSIONS[2], 22)) {
                activity.initEngineAndJoin();
            }
            Log.e("postgetdata", AgoraConfig.appId);
            Log.e("postgetdata", AgoraConfig.channelName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        Log.e("onFailure", "postgetdataFailurecode" + statusCode);
    }
}
