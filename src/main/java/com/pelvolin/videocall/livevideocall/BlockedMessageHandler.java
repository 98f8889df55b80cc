/*
 * Handles a server reply for VideoChatViewActivity. It reads the reply's "Message" field into
 * AgoraConfig.message, shows it in a long toast, and then moves the activity on through
 * showNextScreen. A body that can't be parsed, or that lacks the field, only prints a stack trace,
 * so the activity stays where it is. An HTTP failure only logs the status code.
 */
package com.pelvolin.videocall.livevideocall;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class BlockedMessageHandler extends AsyncHttpResponseHandler {
    final VideoChatViewActivity activity;

    BlockedMessageHandler(VideoChatViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.e("onSuccess", "postgetdataSuccesscode " + responseBody.toString());

        String str_res = "";
        // If UTF-8 decoding failed, str_res would stay empty, and the JSON parse below would throw
        // and end in the catch.
        try {
            str_res = new String(responseBody, "UTF-8");
            Log.e("str_res", str_res);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject msdobj = new JSONObject(str_res);
            AgoraConfig.message = msdobj.getString("Message");
            Toast.makeText(activity, "" + AgoraConfig.message, Toast.LENGTH_LONG).show();
            Log.e("isMessage", AgoraConfig.message);
            activity.showNextScreen();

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
