/*
 * Shows a full-screen loading screen that tries to display the start interstitial before moving on
 * to HomeActivity. A 12-second countdown polls WebelinxAdManager about once a second. When the ad
 * shows, closing it triggers onInterstitialClose, which opens HomeActivity in a cleared task. If
 * no ad has shown by the end, onFinish opens HomeActivity itself and finishes this screen.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class LoadingActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener{

    /**
     * onTick sets this once showStartAd reports success, and onFinish reads it to decide whether
     * to navigate on its own.
     */
    private boolean adShown;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);

        adShown = false;

        // Initialise Ad Manager for Start Interstitial
        new WebelinxAdManager(LoadingActivity.this,true);

        if (WebelinxAdManager.getInstance() != null)
        {
            WebelinxAdManager.getInstance().setAdManagerListener(this);
        }

        // 12000 ms in total with 1000 ms ticks gives the start ad about twelve chances to become
        // ready and show.
        countDownTimer = new CountDownTimer(12000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // If start Ad Ready, display, and return true indicating we popped it...
                if(WebelinxAdManager.getInstance().showStartAd())
                    adShown = true;
            }
            @Override
            public void onFinish() {
                // If start Ad not already shown, default close to main screen
                if (!adShown) {
                    // Home is started before the final showStartAd call, so an ad shown at this
                    // point appears over Home, and this screen finishes right after.
                    Intent mainIntent = new Intent(LoadingActivity.this, HomeActivity.class);
                    LoadingActivity.this.startActivity(mainIntent);
                    // call ad manager to display, and finish after
                    WebelinxAdManager.getInstance().showStartAd();
                    LoadingActivity.this.finish();
                }
            }
        };

        countDownTimer.start();



    }
    @Override
    public void onBannerLoaded(){

    }
    @Override
    public void onBannerFailedToLoad(){

    }
    @Override
    public void onBannerClicked(){

    }
    @Override
    public void onInterstitialShow(String tag){

    }
    @Override
    public void onInterstitialClose(String tag){

        Intent mainIntent = new Intent(LoadingActivity.this,HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this loading screen from the stack, so
        // pressing back from Home does not return here.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        LoadingActivity.this.startActivity(mainIntent);

    }
    @Override
    public void onNativeClicked(){

    }
    /**
     * The countdown asks the ad manager for the start ad only while this screen exists.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
    /**
     * Left empty so that back presses are ignored while loading.
     */
    @Override
    public void onBackPressed(){

    }
    @Override
    public void onNativeLoaded(UnifiedNativeAd nativeAd){

    }
}
