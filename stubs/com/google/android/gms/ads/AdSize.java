// Stand-in for Google Mobile Ads (an ad service, not served here): the banner size the app asks for.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
