// Stand-in for Google Mobile Ads (an ad service, not served here): the native ad the app reads.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();
}
