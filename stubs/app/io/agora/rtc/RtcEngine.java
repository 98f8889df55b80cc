/* Stand-in for the Agora RTC engine and its cloud: in-process channels, renders nothing. */
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static int nextUid = 1001;
    private static RtcEngine current;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        current = new RtcEngine(handler);
        return current;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static synchronized void destroy() {
        if (current != null) {
            current.leaveChannel();
            current = null;
        }
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    /**
     * Unlike the Agora SDK, which reports joins and remote video later from its own threads, this
     * stub runs every callback at once on the calling thread, within one process, and reports each
     * peer's video as 640x360.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        leaveChannel();
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            this.uid = uid != 0 ? uid : nextUid++;
            this.channel = channelName;
            List<RtcEngine> members = CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>());
            others = new ArrayList<>(members);
            members.add(this);
        }
        handler.onJoinChannelSuccess(channelName, this.uid, 0);
        for (RtcEngine other : others) {
            other.handler.onFirstRemoteVideoDecoded(this.uid, 640, 360, 0);
            handler.onFirstRemoteVideoDecoded(other.uid, 640, 360, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
            others = new ArrayList<>(members);
            channel = null;
        }
        for (RtcEngine other : others) {
            other.handler.onUserOffline(uid, 0);
        }
        return 0;
    }
}
