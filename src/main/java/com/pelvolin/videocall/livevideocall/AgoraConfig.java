package com.pelvolin.videocall.livevideocall;

/**
 * The channel that the call API gave last, and the outcome of the last channel request.
 */
public class AgoraConfig {
    public static String appId = "";
    public static String id = "";
    public static String channelName = "";
    public static String isRequested = "";
    public static String isConnected = "";
    public static String success = "";
    public static String message = "";
}
