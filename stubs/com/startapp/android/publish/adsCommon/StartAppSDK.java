// Stand-in for StartApp's StartAppSDK: keeps the app id that StartAppAd loads with; nothing to start.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Activity activity, String appId) {
        init(activity, appId, true);
    }

    /**
     * returnAds is ignored here; in StartApp it switches return ads on or off.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
