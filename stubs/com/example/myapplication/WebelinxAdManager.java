// Stand-in for the maker's ad manager (an ad service, not served here): start, interstitial,
// native and exit ads are asked for as the app asks, and none ever shows or fills.
package com.example.myapplication;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class WebelinxAdManager {

    public interface AdManagerListener {
        void onBannerLoaded();

        void onBannerFailedToLoad();

        void onBannerClicked();

        void onInterstitialShow(String tag);

        void onInterstitialClose(String tag);

        void onNativeLoaded(UnifiedNativeAd nativeAd);

        void onNativeClicked();
    }

    private static WebelinxAdManager instance;
    private AdManagerListener listener;

    public WebelinxAdManager(Activity activity, boolean startAd) {
        instance = this;
    }

    public static WebelinxAdManager getInstance() {
        return instance;
    }

    public void setAdManagerListener(AdManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Answers later, as a real request would, with no ad: onNativeLoaded(null).
     */
    public void getNativeAd() {
        final AdManagerListener requester = listener;
        if (requester != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    requester.onNativeLoaded(null);
                }
            });
        }
    }

    /**
     * No start ad is ever ready.
     */
    public boolean showStartAd() {
        return false;
    }

    public void showAd(String placement) {
    }

    public void loadUnityExitAd(Activity activity) {
    }

    public void showUnityAd() {
    }
}
