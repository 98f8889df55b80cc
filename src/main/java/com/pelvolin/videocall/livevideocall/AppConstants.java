/*
 * Holds process-wide static settings and key strings that other screens read and reassign at
 * runtime. None of them is final, so StartCallActivity, for one, overwrites apiUrl when it is
 * created.
 */
package com.pelvolin.videocall.livevideocall;

/* Class contain constants used to application wide*/

public class AppConstants
{
    public static String apiUrl = "";
    public static String getChannelQuery = "?method=getChannel";
    public static String leaveQuery = "?method=leave";
    public static String channelQuery = "?method=getChannel";
    public static String currentScreen = "";
    public static String broadcastExtra = "broadcastchannel";
    public static String startCallAdKey = "adsstartcallact";
    public static String callEndExtra = "adsstartcallact";
    public static String adsAboutKey = "adsaboutact";
    public static String adsUserNameKey = "adsUserNameAct";
    public static String adsAgeKey = "adsAgeNameAct";
    public static int openedFromMenu = 0;
    /**
     * Stays empty until StartCallActivity gets a permission result that grants phone-state access.
     */
    public static String deviceId = "";

}
