/*
 * Runs the app's main menu screen. onCreate schedules the daily notification alarm once,
 * remembered by a flag in "notificationPrefName", and asks for storage permissions. It then starts
 * the WebelinxAdManager native and exit ads plus a banner built in code, loads fourteen counters
 * from "MyPref" into static fields, and swaps button images for the stored language. init() must
 * run before that language block because it assigns most of the image views the block uses. Menu
 * taps start other activities, the two challenge buttons open a difficulty dialog that sets the
 * static FLAG fields before launching, and onNativeLoaded replaces the banner with a native ad
 * when one arrives.
 */
package com.example.myapplication;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class HomeActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener
{
    ImageView create,challenge,privacyPolicy,rateApp,moreApps,homescreen,vsMode,female,female_challenge,settings;
    /**
     * Static and shared: onCreate assigns it, and the dialog listeners read it later to pick
     * language images, which works because listeners only fire after onCreate has finished.
     */
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;
    /**
     * Hold the values of keys c_1 to c_14 from "MyPref". Being static they outlive this activity,
     * and each onCreate overwrites them with a fresh read.
     */
    public static int unlocked_c1,unlocked_c2,unlocked_c3,unlocked_c4,unlocked_c5,unlocked_c6,unlocked_c7;
    public static int unlocked_c8,unlocked_c9,unlocked_c10,unlocked_c11,unlocked_c12,unlocked_c13,unlocked_c14;
    /**
     * Each difficulty button sets exactly one of these true and the other two false just before a
     * challenge screen starts. Before any tap all three are false, and afterwards they keep the
     * last choice for the life of the process.
     */
    public static boolean FLAG_EASY,FLAG_NORMAL,FLAG_HARD;
    /**
     * Becomes true once a native ad has been placed in nativeHolder.
     */
    private boolean nativeLoaded=false;
    private UnifiedNativeAdView nativeHolder;
    private RelativeLayout banner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        // The alarm is scheduled only while the "alaramStarted" flag is absent. Once
        // startNotificationAlarm has run the flag is saved, so later launches skip this block. The
        // local editor shadows the static editor field, which this block leaves untouched.
        SharedPreferences sharedPreferences = getSharedPreferences("notificationPrefName", MODE_PRIVATE);
        boolean isStarted = sharedPreferences.getBoolean("alaramStarted", false);
        if (!isStarted)
        {
            NotificationAlarmService alarmService = new NotificationAlarmService();
            alarmService.startNotificationAlarm(HomeActivity.this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("alaramStarted", true);
            editor.apply();
        }

        init();
        // Permission requests are asynchronous, so the rest of onCreate runs while the system
        // prompt is still pending.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},1);

        //AdManager
        new WebelinxAdManager(HomeActivity.this,false);
        // The listener is registered before getNativeAd so the native result can reach
        // onNativeLoaded. The exit ad is loaded here so that onBackPressed has one to show.
        if (WebelinxAdManager.getInstance() != null)
        {
            WebelinxAdManager.getInstance().setAdManagerListener(this);
            WebelinxAdManager.getInstance().getNativeAd();
            WebelinxAdManager.getInstance().loadUnityExitAd(HomeActivity.this);
        }
        // This lookup happens after the native ad has already been requested. If a result arrived
        // before this assignment, onNativeLoaded would find nativeHolder null and only log.
        nativeHolder=findViewById(R.id.nativeAdHolder);

        // Initialises the mobile ads library with the app ID resource before the banner request
        // below is built.
        MobileAds.initialize(HomeActivity.this,getApplicationContext().getString(R.string.AdMobAppID));

        banner=findViewById(R.id.banner);
        // The banner view is created in code with SMART_BANNER size and the bannerAd unit ID,
        // loaded, then added to the banner container. onNativeLoaded later hides that container.
        AdView banner_view = new AdView(this);
        AdSize adSize = AdSize.SMART_BANNER;
        banner_view.setAdSize(adSize);
        banner_view.setAdUnitId(getString(R.string.bannerAd) );
        AdRequest adRequest = new AdRequest.Builder().build();
        banner_view.loadAd(adRequest);
        banner.addView(banner_view);


        // Using the application context keeps this static reference from holding on to the
        // activity.
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // Each read falls back to its own default when the key has never been written. For
        // example, c_3 reads 14 on a fresh install.
        unlocked_c1=pref.getInt("c_1",7);
        unlocked_c2=pref.getInt("c_2",7);
        unlocked_c3=pref.getInt("c_3",14);
        unlocked_c4=pref.getInt("c_4",7);
        unlocked_c5=pref.getInt("c_5",9);
        unlocked_c6=pref.getInt("c_6",10);
        unlocked_c7=pref.getInt("c_7",8);
        unlocked_c8=pref.getInt("c_8",5);
        unlocked_c9=pref.getInt("c_9",5);
        unlocked_c10=pref.getInt("c_10",9);
        unlocked_c11=pref.getInt("c_11",6);
        unlocked_c12=pref.getInt("c_12",6);
        unlocked_c13=pref.getInt("c_13",6);
        unlocked_c14=pref.getInt("c_14",8);
        // homescreen is assigned here, before the language block below sets its image.
        homescreen=findViewById(R.id.homescreen);
        settings=findViewById(R.id.settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
            }
        });

        // Picks images by the stored "lang" value: "en" or "por" swap in the matching drawables,
        // while any other value, including the empty default, leaves the layout's own images. A
        // NullPointerException is caught and ignored, so a missing view stops only the swaps after
        // it.
        try {
            if (pref.getString("lang", "").equals("en"))
            {
                privacyPolicy.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.privacy_policy));
                rateApp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rate));
                moreApps.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.more_apps));
                homescreen.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.homescreen_bgd));
            }
            else if (pref.getString("lang","").equals("por"))
            {
                privacyPolicy.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.privacy_policy_por));
                rateApp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rate_por));
                moreApps.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.more_apps_por));
                homescreen.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.homescreen_bgd_por));
            }
        }
        catch (NullPointerException e)
        {

        }

    }

    /**
     * Binds the menu image views and their click listeners. onCreate calls it before the language
     * block, which needs privacyPolicy, rateApp and moreApps already assigned.
     */
    private void init()
    {
        create=findViewById(R.id.create);
        privacyPolicy=findViewById(R.id.privacy_policy);
        rateApp=findViewById(R.id.rate_app);
        moreApps=findViewById(R.id.more_apps);
        vsMode=findViewById(R.id.vs_mode);
        challenge=findViewById(R.id.challenge);
        female=findViewById(R.id.female);
        female_challenge=findViewById(R.id.female_challenge);

        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this,FemaleActivity.class));

            }
        });

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(HomeActivity.this,EditorActivity.class));
            }
        });

        vsMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, VSModeActivity.class));
            }
        });



        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(HomeActivity.this,PrivacyPolicyActivity.class));
            }
        });

        rateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Opens the link_to_app string as a URI with ACTION_VIEW, letting the system
                // choose the app that handles it.
                Uri uri = Uri.parse(getString(R.string.link_to_app));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        });

        // Builds a confirm dialog from my_dialog on every tap, with its "ad" text hidden and a
        // title set. Yes opens the link_to_google_acc URI, and No only dismisses the dialog.
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                // Inflated against the content view so its layout params resolve, but not attached
                // to it, since the dialog takes ownership of the view.
                final View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.my_dialog, viewGroup, false);
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();

                TextView text = dialogView.findViewById(R.id.ad);
                text.setVisibility(View.GONE);

                final TextView title = dialogView.findViewById(R.id.title);
                title.setText(getResources().getString(R.string.more_apps));

                final ImageView yesBtn = dialogView.findViewById(R.id.yes);
                final ImageView noBtn = dialogView.findViewById(R.id.no);
                // For "por" the Portuguese title replaces the one set above. For any other value
                // the default button images remain.
                try {
                    if (pref.getString("lang", "").equals("en")) {
                        yesBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn));
                        noBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn));
                        title.setText(getResources().getString(R.string.more_apps));
                    } else if (pref.getString("lang", "").equals("por")) {
                        yesBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn_por));
                        noBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn_por));
                        title.setText(getResources().getString(R.string.more_apps_por));

                    }
                }
                catch (NullPointerException e)
                {

                }

                // The link's activity is started first and the dialog is dismissed afterwards.
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getString(R.string.link_to_google_acc)));
                        startActivity(intent);
                        alertDialog.dismiss();
                    }
                });

                noBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();

            }
        });

        // Shows the ch_dialog difficulty picker. Each choice sets the three static FLAG fields so
        // that exactly one is true, starts ChallengeActivity, then dismisses the dialog.
        challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                final View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.ch_dialog, viewGroup, false);
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();


                final ImageView easyBtn=dialogView.findViewById(R.id.easy);
                final ImageView hardBtn=dialogView.findViewById(R.id.hard);
                ImageView normalBtn=dialogView.findViewById(R.id.normal);

                easyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FLAG_EASY=true;
                        FLAG_NORMAL=false;
                        FLAG_HARD=false;
                        startActivity(new Intent(HomeActivity.this,ChallengeActivity.class));
                        alertDialog.dismiss();
                    }
                });

                normalBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FLAG_EASY=false;
                        FLAG_NORMAL=true;
                        FLAG_HARD=false;
                        startActivity(new Intent(HomeActivity.this,ChallengeActivity.class));
                        alertDialog.dismiss();
                    }
                });

                hardBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FLAG_EASY=false;
                        FLAG_NORMAL=false;
                        FLAG_HARD=true;
                        startActivity(new Intent(HomeActivity.this, ChallengeActivity.class));
                        alertDialog.dismiss();
                    }
                });


                // Only the easy and hard images are swapped per language. The normal button keeps
                // the image from the layout.
                try {
                    if (pref.getString("lang", "").equals("en")) {
                        easyBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.easy_btn));
                        hardBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hard_btn));
                    } else if (pref.getString("lang", "").equals("por")) {
                        easyBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.easy_btn_por));
                        hardBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hard_btn_por));
                    }
                }
                catch (NullPointerException e)
                {

                }

                alertDialog.show();

            }
        });

        // Same difficulty dialog as challenge, but every choice starts FemaleChallengeActivity.
        // The FLAG fields are shared, so they hold whichever difficulty was picked last from
        // either dialog.
        female_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                final AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                final View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.ch_dialog, viewGroup, false);
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();


                final ImageView easyBtn=dialogView.findViewById(R.id.easy);
                final ImageView hardBtn=dialogView.findViewById(R.id.hard);
                ImageView normalBtn=dialogView.findViewById(R.id.normal);

                easyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FLAG_EASY=true;
                        FLAG_NORMAL=false;
                        FLAG_HARD=false;
                        startActivity(new Intent(HomeActivity.this,FemaleChallengeActivity.class));
                        alertDialog.dismiss();
                    }
                });

                normalBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FLAG_EASY=false;
                        FLAG_NORMAL=true;
                        FLAG_HARD=false;
                        startActivity(new Intent(HomeActivity.this,FemaleChallengeActivity.class));
                        alertDialog.dismiss();
                    }
                });

                hardBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FLAG_EASY=false;
                        FLAG_NORMAL=false;
                        FLAG_HARD=true;
                        startActivity(new Intent(HomeActivity.this, FemaleChallengeActivity.class));
                        alertDialog.dismiss();
                    }
                });


                try {
                if (pref.getString("lang", "").equals("en"))
                {
                    easyBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.easy_btn));
                    hardBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hard_btn));
                }
                else if (pref.getString("lang","").equals("por"))
                {
                    easyBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.easy_btn_por));
                    hardBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hard_btn_por));
                }
                }
                catch (NullPointerException e)
                {

                }
                alertDialog.show();
            }
        });


    }

    /**
     * The banner and interstitial callbacks are required by AdManagerListener and do nothing on
     * this screen.
     */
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

    }

    @Override
    public void onNativeClicked(){
    }

    /**
     * Asks the ad manager to show its exit ad, then finishes whether or not an ad appeared. Only
     * an ArrayIndexOutOfBoundsException from that call is swallowed.
     */
    @Override
    public void onBackPressed()
    {
        try {
            // Show unity ad
            WebelinxAdManager.getInstance().showUnityAd();
        }
        catch(ArrayIndexOutOfBoundsException exc){

        }
        finish();
    }
    @Override
    public void onNativeLoaded(UnifiedNativeAd nativeAd){

        // Needs both a non-null ad and the holder view. Otherwise the holder, if it was found, is
        // set to GONE so an empty ad area takes no space.
        if(nativeAd != null && nativeHolder != null)
        {
            nativeLoaded = true;
            //Native was valid - hide AdMob banner, inflate custom view, then replace existing views with it
            banner.setVisibility(View.GONE);
            // Inflated without a parent, because it is added to nativeHolder further down.
            UnifiedNativeAdView adView =  (UnifiedNativeAdView)getLayoutInflater().inflate(R.layout.native_ad, null);
            //Pair your UI elements to the correct views in your custom layout
            adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
            adView.setMediaView(adView.findViewById(R.id.contentad_image));
            adView.setBodyView(adView.findViewById(R.id.contentad_body));
            adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
            //Fill controls with shortened ad texts
            ((TextView)adView.getHeadlineView()).setText(reformatText(nativeAd.getHeadline(), 30));
            ((TextView)adView.getBodyView()).setText(reformatText(nativeAd.getBody(), 90));
            ((TextView)adView.getCallToActionView()).setText( reformatText(nativeAd.getCallToAction(),15));
            // Called after the asset views are registered and filled, so the ad view knows which
            // child shows each asset.
            adView.setNativeAd(nativeAd);
            //Clear and add new view
            nativeHolder.removeAllViews();
            // removeAllViews runs just before this, so repeated callbacks leave only the newest ad
            // in the holder instead of stacking views.
            nativeHolder.setVisibility(View.VISIBLE);
            nativeHolder.addView(adView);
            Log.v("NATIVE_TEST", "object received");
        }
        else
        {
            //Native not loaded, or error - exit
            if(nativeHolder != null)
                nativeHolder.setVisibility(View.GONE);
            Log.v("NATIVE_TEST", "object NOT received");
        }
    }
    /**
     * Shortens text to maxLength characters plus "...". With maxLength 15, "Install now for free"
     * (20 characters) becomes "Install now for...". Text no longer than maxLength is returned
     * unchanged, so the result can be up to maxLength + 3 characters.
     */
    public CharSequence reformatText(CharSequence text, int maxLength)
    {
        if(text != null)
        {
            if(text.length() > maxLength)
               return text.subSequence(0,maxLength)+"...";
            else
                return text;
        }
        // Null text becomes an empty string, so callers can pass it straight to setText.
        return "";
    }

}
