/*
 * Screen for one video call through the Agora RtcEngine. onCreate blocks screenshots, keeps the
 * display on, registers one receiver for the USER_ACTION and USER_OFFLINE broadcasts, builds the
 * UI and asks the server for a channel, whose reply goes to ChannelInfoHandler. initEngineAndJoin,
 * which is called once permissions are granted, creates the engine, configures video, attaches the
 * local preview and joins AgoraConfig.channelName. setupRemoteVideo adds a remote view for each
 * uid. Hanging up releases the views, tells the server to leave, and then either finishes or shows
 * an ad. onDestroy unregisters the receiver and destroys the engine.
 */
package com.pelvolin.videocall.livevideocall;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apptrend.uikit.logger.LoggerRecyclerView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.pelvolin.videocall.livevideocall.network.AdsConfig;
import com.pelvolin.videocall.livevideocall.network.AdsManager;

import io.agora.livevideochat.R;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Random;

public class VideoChatViewActivity extends BaseActivity {

    private final static String TAG = VideoChatViewActivity.class.getSimpleName();
    /**
     * Static pointer to the live instance. onDestroy clears it only while it still points at this
     * object, so a newer instance is not wiped.
     */
    public static VideoChatViewActivity instance;

    /**
     * Registered for two actions in onCreate. It is set to null after a permission refusal so that
     * onDestroy skips unregistering it a second time.
     */
    BroadcastReceiver eventReceiver = new CallEventReceiver(this);

    /**
     * The order matters: onRequestPermissionsResult reads the grant results by index 0, 1 and 2 in
     * this order, and checkPermission requests this whole set.
     */
    static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private final IRtcEngineEventHandler engineHandler = new RtcEventHandler(this);

    private RtcEngine rtcEngine;
    /**
     * Set by onCallClicked, which has already left the channel, so onDestroy does not leave it
     * again.
     */
    private boolean callEnded;
    private boolean muted;

    private FrameLayout localContainer;
    private RelativeLayout remoteContainer;
    private SurfaceView localVideoView;
    private SurfaceView remoteVideoView;

    private ImageView callButton;
    private ImageView muteButton;
    private ImageView switchCameraButton;
    LoggerRecyclerView logView;
    AgoraConfig agoraConfig;
    TextView messageText;
    TextView dotText;
    ImageView menuButton;
    TextView inappropriateText;
    TextView pornographicText;
    TextView languageText;
    TextView otherText;
    LinearLayout flagMessageLayout;
    RelativeLayout videoChatLayout;
    String channel;
    String reportReason;

    private void leaveChannel() {
        if  (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    /**
     * When no preview exists, only the field is cleared, so this can run again after a release.
     */
    private void removeLocalVideo() {
        if (localVideoView != null) {
            localContainer.removeView(localVideoView);
        }
        localVideoView = null;
    }

    /**
     * Package-private, unlike removeLocalVideo. When there is no remote view, only the field is
     * cleared.
     */
    void removeRemoteVideo() {
        if (remoteVideoView != null) {
            remoteContainer.removeView(remoteVideoView);
        }
        remoteVideoView = null;
    }

    /**
     * Needs rtcEngine from initializeEngine. setZOrderMediaOverlay places the preview surface
     * above the remote SurfaceView so both stay visible.
     */
    private void setupLocalVideo() {
        Log.e(TAG, "setupVideoConfig");
        localVideoView = RtcEngine.CreateRendererView(getBaseContext());
        localVideoView.setZOrderMediaOverlay(true);
        localContainer.addView(localVideoView);
        rtcEngine.setupLocalVideo(new VideoCanvas(localVideoView, 1, 0));
    }

    private void setupVideoConfig() {
        Log.e(TAG, "setupVideoConfig");
        rtcEngine.enableVideo();
        // Requests 640x360 at 15 fps in fixed portrait. In initEngineAndJoin this runs after the
        // engine is created and before joinChannel.
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    private void showWelcomeLogs() {
        logView.logInfo("Welcome to Agora 1v1 video call");
        logView.logSuccess("You will see custom logs here");
        logView.logError("You can also use this to show errors");
    }

    final void setupRemoteVideo(int uid) {
        // Skip if a view for this uid is already shown
        int count = remoteContainer.getChildCount();
        View view = null;
        for (int i = 0; i < count; i++) {
            View v = remoteContainer.getChildAt(i);
            // The instanceof check skips children that have no Integer tag, so untagged views
            // never match.
            if (v.getTag() instanceof Integer && ((int) v.getTag()) == uid) {
                view = v;
            }
        }

        if (view != null) {
            return;
        }

        remoteVideoView = RtcEngine.CreateRendererView(getBaseContext());
        remoteContainer.addView(remoteVideoView);
        rtcEngine.setupRemoteVideo(new VideoCanvas(remoteVideoView, 1, uid));

        // This tag is what lets the loop above detect the view on the next call for the same uid.
        remoteVideoView.setTag(uid);
    }

    /**
     * The views are detached before the channel is left. The engine itself stays alive here and is
     * destroyed in onDestroy.
     */
    private void releaseVideo() {
        removeLocalVideo();
        removeRemoteVideo();
        leaveChannel();
    }

    /**
     * Without a network connection this only shows a toast. Otherwise any previous engine is
     * destroyed first, then the new engine is created, video is configured, the preview is
     * attached and the channel is joined. The order is fixed because each later step uses
     * rtcEngine.
     */
    final void initEngineAndJoin() {
            Log.e(TAG, "initEngineAndJoinChannel");
        if (AdsManager.isNetworkAvailable(this)) {
            if (rtcEngine != null) {
                RtcEngine.destroy();
            }
            initializeEngine();
            setupVideoConfig();
            setupLocalVideo();
            joinChannel();
        } else {
            Toast.makeText(this, "Please check your internet connection...", Toast.LENGTH_LONG).show();
        }
    }

    private void initUI() {
        Log.e(TAG, "initUI");
        localContainer = (FrameLayout) findViewById(R.id.local_video_view_container);
        remoteContainer = (RelativeLayout) findViewById(R.id.remote_video_view_container);

        callButton = (ImageView) findViewById(R.id.btn_call);
        muteButton = (ImageView) findViewById(R.id.btn_mute);
        switchCameraButton = (ImageView) findViewById(R.id.btn_switch_camera);

        logView = (LoggerRecyclerView) findViewById(R.id.log_recycler_view);

        messageText = (TextView) findViewById(R.id.txt_msg);
        dotText = (TextView) findViewById(R.id.txt_dot);

        flagMessageLayout = (LinearLayout) findViewById(R.id.lin_flg_msg);
        inappropriateText = (TextView) findViewById(R.id.txt_inappropriate);
        pornographicText = (TextView) findViewById(R.id.txt_pornographic);
        languageText = (TextView) findViewById(R.id.txt_language);
        otherText = (TextView) findViewById(R.id.txt_other);
        inappropriateText.setOnClickListener(new ReportInappropriateListener(this));
        pornographicText.setOnClickListener(new ReportPornographicListener(this));
        languageText.setOnClickListener(new ReportLanguageListener(this));
        otherText.setOnClickListener(new ReportOtherListener(this));
        flagMessageLayout.setOnClickListener(new ReportSubmitListener(this));

        videoChatLayout = (RelativeLayout) findViewById(R.id.lin_video_chat_view);
        videoChatLayout.setOnClickListener(new ReportDismissListener(this));

        menuButton = (ImageView) findViewById(R.id.img_menu);
        menuButton.setOnClickListener(new ReportShowListener(this));

        // The Handler binds to the thread running initUI, which is the main thread when called
        // from onCreate. The dots runnable starts one second later and is given the handler.
        final Handler handler = new Handler();
        handler.postDelayed(new DotsAnimationRunnable(this, handler), 1000);
        showWelcomeLogs();
    }

    private void initializeEngine() {
        Log.e(TAG, "initializeEngine");
        try {
            Log.e("agora_app_id", "array :");
            // Any creation error is logged and rethrown unchecked, so the later setup steps never
            // run with a null engine.
            rtcEngine = RtcEngine.create(this, AgoraConfig.appId, this.engineHandler);
            Log.e("rrrrrr", "initializeEngine");
        } catch (Exception e) {
            Log.e(TAG, "aaaaa" + Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void joinChannel() {
        Log.e(TAG, "joinChannel");
        String token = getString(R.string.agora_access_token);
        // An empty token resource, or one that still holds the fixed marker text, falls back to an
        // empty token.
        if (TextUtils.isEmpty(token) || TextUtils.equals(token, "#YOUR ACCESS TOKEN#")) {
            token = "";
        }
        rtcEngine.joinChannel(token, AgoraConfig.channelName, "Extra Optional Data", 0);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly. onDestroy then leaves the channel, because callEnded is
        // still false.
        finish();
    }

    public void onCallClicked(View view) {

        // Hang-up order: the views are released and the channel is left, the server is told to
        // free the channel, and callEnded is set so onDestroy skips leaving. showNextScreen then
        // finishes or shows an ad.
        releaseVideo();
        sendLeaveRequest();
        logView.logInfo("leave: " + AgoraConfig.channelName);
        callEnded = true;
        showNextScreen();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the call out of screenshots and screen recording; FLAG_KEEP_SCREEN_ON
        // stops the display from sleeping during the call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_chat_view);
        instance = this;
        // One receiver is registered for two actions, so the single unregisterReceiver call in
        // onDestroy removes both.
        instance.registerReceiver(this.eventReceiver, new IntentFilter(instance.getPackageName() + ".USER_ACTION"));
        instance.registerReceiver(this.eventReceiver, new IntentFilter(instance.getPackageName() + ".USER_OFFLINE"));
        agoraConfig = new AgoraConfig();

        AppConstants.currentScreen = "VideoChatViewActivity";
        initUI();

        // Must run after initUI, because it writes to messageText.
        requestChannel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.eventReceiver != null) {
            unregisterReceiver(this.eventReceiver);
        }
        if (instance == this) {
            instance = null;
        }

        // Skipped after onCallClicked, which has already left the channel. The engine is destroyed
        // in both cases.
        if (!callEnded) {
            leaveChannel();
        }
        if (rtcEngine != null) {
            RtcEngine.destroy();
        }
    }

    /**
     * muted flips only after the engine call succeeds. Any exception, including one from a missing
     * engine, is logged and swallowed.
     */
    public void onLocalAudioMuteClicked(View view) {
        try {
            this.rtcEngine.muteLocalAudioStream(!this.muted);
            this.muted = !this.muted;
            this.muteButton.setImageResource(this.muted ? R.drawable.ic_unmute : R.drawable.ic_mute);
        } catch (Exception e) {
            Log.e("onLocalAudioMuteClicked", "not supported");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 22 is handled. All three results, in PERMISSIONS order, must be granted
        // before joining. On refusal the receiver is unregistered and nulled so it is never
        // unregistered twice, then the screen closes.
        if (requestCode == 22) {
            if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                initEngineAndJoin();
                return;
            }
            showMessage("Need permissions android.permission.RECORD_AUDIO/android.permission.CAMERA/android.permission.WRITE_EXTERNAL_STORAGE");
            if (this.eventReceiver != null) {
                instance.unregisterReceiver(this.eventReceiver);
                this.eventReceiver = null;
            }
            finish();
        }
    }

    public void onSwitchCameraClicked(View view) {
        if (this.rtcEngine != null) {
            this.rtcEngine.switchCamera();
        }
    }

    public void showNextScreen() {

        Log.e("thanksscreen", AdsConfig.adInterval + "");
        // adInterval must be a numeric string, or parseInt throws NumberFormatException. A value
        // of 0 turns ads off and simply finishes the screen.
        int x = Integer.parseInt(AdsConfig.adInterval);

        if (x == 0) {
            finish();
        } else {
            // Show the ad with a chance of one in x
            int y = randomInt(x);
            // randomInt returns 0 to x-1, so with x = 3 the ad shows on about one hang-up in
            // three; otherwise the screen finishes.
            if (y == 0) {
                AppConstants.currentScreen = "VideoChatViewActivity";
                AdsManager.showAd(this);
            } else {
                finish();
            }
        }
    }

    public void requestChannel() {

        Log.e("pppppp", getPackageName());

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Sends a GET to apiUrl plus getChannelQuery with the device id and package name.
        // ChannelInfoHandler receives the reply.
        params.put("unique_id", AppConstants.deviceId);
        params.put("bundle_id", getPackageName());

        messageText.setText("Getting channel");
        String callUrl = AppConstants.apiUrl + AppConstants.getChannelQuery;
        client.get(callUrl, params, new ChannelInfoHandler(this));
    }

    @Override
    public void setTurnScreenOn(boolean turnScreenOn) {
        super.setTurnScreenOn(turnScreenOn);
    }

    public void sendLeaveRequest() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Asks the server to free AgoraConfig.channelName. ClearChannelHandler handles the reply.
        params.put("channel", AgoraConfig.channelName);
        String leaveUrl = AppConstants.apiUrl + AppConstants.leaveQuery;
        client.get(leaveUrl, params, new ClearChannelHandler(this));
    }

    public void requestChannelRefresh() {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Uses the same channel parameter as the leave request but a different query. The reply is
        // handled by ChannelDetailsHandler.
        params.put("channel", AgoraConfig.channelName);
        messageText.setText("Getting channel");
        String channelUrl = AppConstants.apiUrl + AppConstants.channelQuery;
        client.get(channelUrl, params, new ChannelDetailsHandler(this));
    }

    private void showMessage(String message) {
        // Posting through runOnUiThread lets callers on any thread show the toast.
        runOnUiThread(new ToastRunnable(this, message));
    }

    public static int randomInt(int max) {
        // Returns a value from 0 to max-1. max must be positive, or nextInt throws
        // IllegalArgumentException. A new Random is created on every call.
        return new Random().nextInt(max);
    }

    /**
     * If permission is not granted, the whole PERMISSIONS set is requested under requestCode, not
     * just permission. The answer arrives in onRequestPermissionsResult.
     */
    boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    public void reportUser(String reason) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Posts to the base apiUrl itself with method=report, the device id, the channel and the
        // reason. BlockedMessageHandler handles the reply, and the status text shows Getting
        // channel meanwhile.
        params.put("method", "report");
        params.put("unique_id", AppConstants.deviceId);
        params.put("channel", AgoraConfig.channelName);
        params.put("reason", reason);

        messageText.setText("Getting channel");

        String reportUrl = AppConstants.apiUrl;

        client.post(reportUrl, params, new BlockedMessageHandler(this));

    }
}
