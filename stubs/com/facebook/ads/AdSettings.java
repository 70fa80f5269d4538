// Stand-in for Facebook Audience Network's AdSettings: the stand-in ads show nothing, so test devices change nothing.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
