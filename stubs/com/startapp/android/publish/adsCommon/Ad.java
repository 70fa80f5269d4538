// Stand-in for StartApp's Ad: the ad a listener is told about, with the reason a load failed.
package com.startapp.android.publish.adsCommon;

public class Ad {
    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
