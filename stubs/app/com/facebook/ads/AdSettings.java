/* Stand-in for the Facebook Audience Network SDK: never has an ad. */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
