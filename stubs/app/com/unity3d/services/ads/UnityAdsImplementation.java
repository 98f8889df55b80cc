/* Stand-in for the Unity Ads SDK implementation: shows nothing. */
package com.unity3d.services.ads;

import android.app.Activity;

public class UnityAdsImplementation {
    public static void show(Activity activity, String placementId) {
    }
}
