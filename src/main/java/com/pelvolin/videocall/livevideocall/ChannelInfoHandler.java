/*
 * Parses the channel request reply for VideoChatViewActivity and branches on its "success" field.
 * A value of "0" stores the "Message" text in AgoraConfig.message and finishes the activity. It
 * also leaves AgoraConfig.success at "0", which StartCallActivity.onResume reads to show its block
 * dialog. Any other value loads the channel fields into AgoraConfig and joins once all three
 * permissions pass. Parse errors are printed and stop further processing.
 */
package com.pelvolin.videocall.livevideocall;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelInfoHandler extends AsyncHttpResponseHandler {
    final VideoChatViewActivity activity;

    ChannelInfoHandler(VideoChatViewActivity mainActivity) {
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
            AgoraConfig.success = msdobj.getString("success");
            // The comparison is on the string, so a reply of "0" blocks while "1", or any other
            // text, goes on to the join.
            if (AgoraConfig.success.equals("0")) {
                AgoraConfig.message = msdobj.getString("Message");
                Log.e("blocked", AgoraConfig.message);
                activity.finish();
            } else {
                AgoraConfig.appId = msdobj.getString("app_id");
                AgoraConfig.id = msdobj.getString("ID");
                AgoraConfig.channelName = msdobj.getString("channel_name");
                AgoraConfig.isRequested = msdobj.getString("is_requested");
                AgoraConfig.isConnected = msdobj.getString("is_connected");
                if (activity.checkPermission(VideoChatViewActivity.PERMISSIONS[0], 22)
                        && activity.checkPermission(VideoChatViewActivity.PERMISSIONS[1], 22)
                        && activity.checkPermission(VideoChatViewActivity.PERMISSIONS[2], 22)) {
                    activity.initEngineAndJoin();
                }
            }
            Log.e("postgetdata", AgoraConfig.appId);
            Log.e("postgetdata", AgoraConfig.channelName);
            Log.e("success", AgoraConfig.success);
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
