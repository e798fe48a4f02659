// Stand-in for Google Mobile Ads (an ad service, not served here): a rewarded video.
// MobileAds.getRewardedVideoAdInstance gives one that never loads.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
