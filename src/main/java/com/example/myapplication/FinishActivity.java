/*
 * Shows the image finished in the editor and lets the user save it to the device's image store,
 * share it to Facebook, Instagram or any app through a chooser, start a new project, rate the app
 * or go back. The bitmap comes from EditorActivity's static field in init, and save() inserts it
 * into MediaStore and keeps the returned content Uri in myUri. Every save and share path calls
 * save() only while myUri is null, so the Uri from the first successful insert is reused. The
 * screen registers with WebelinxAdManager for a native ad that replaces the banner, and shows an
 * interstitial on leaving. An in-app review is requested at creation and launched after the save
 * animation ends.
 */
package com.example.myapplication;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Implements the ad manager's listener so the manager can call back into this screen; of these
 * callbacks only onNativeLoaded has a body.
 */
public class FinishActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener {

    /**
     * Buttons of the screen; all are looked up in init, so viewsOnClick must run after it.
     */
    ImageView new_project, facebook, instagram, share, rate_app, save, saved, back;

    ImageView finalBitmap;

    /**
     * Image that is shown and written by save(); it holds whatever EditorActivity.finalBitmap held
     * when init ran.
     */
    Bitmap myBitmap;
    /**
     * Content Uri of the saved image; it stays null until save() succeeds and serves as the
     * "already saved" flag for every button.
     */
    Uri myUri;
    private UnifiedNativeAdView nativeHolder;
    /**
     * Set to true once a native ad has been placed in nativeHolder.
     */
    private boolean nativeLoaded = false;


    /**
     * Container for the code-built banner; it is hidden when a native ad arrives.
     */
    private RelativeLayout banner;

    GeometricProgressView progressView;

    /**
     * Stays null until requestReviewFlow completes successfully, and reviewLaunch does nothing
     * while it is null.
     */
    ReviewInfo reviewInfo;
    ReviewManager manager ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_finish);





        myUri = null;
        // The constructed manager is not kept; it is reached through getInstance, which is checked
        // for null before each use.
        new WebelinxAdManager(FinishActivity.this, false);
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().setAdManagerListener(this);
            WebelinxAdManager.getInstance().getNativeAd();
        }

        nativeHolder = findViewById(R.id.nativeAdHolder);

        MobileAds.initialize(FinishActivity.this, getApplicationContext().getString(R.string.AdMobAppID));



        banner = findViewById(R.id.banner);
        // The banner is built in code with the smart size and the unit id from resources, then
        // added to the banner container.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getString(R.string.bannerAd));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        banner.addView(mAdView);

        // init must precede viewsOnClick, since the listeners are attached to the views that init
        // finds.
        init();

        viewsOnClick();

        manager = ReviewManagerFactory.create(this);

        // The review info is fetched asynchronously at start so it is likely ready by the time a
        // save finishes; on failure reviewInfo stays null and no review is shown.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {

                if (task.isSuccessful()){
                    reviewInfo = task.getResult();

                }
            }
        });



    }





    /**
     * Launches the in-app review with the info fetched in onCreate; the completion listener is
     * empty, so the outcome of the flow is not acted on.
     */
    private void reviewLaunch() {
        if (reviewInfo!=null) {
            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {



                }
            });
        }

    }


    private void init() {
        // Reads the editor's static bitmap; the same object is displayed and later passed to
        // MediaStore.
        myBitmap = EditorActivity.finalBitmap;


        finalBitmap = findViewById(R.id.finalBitmap);
        finalBitmap.setImageBitmap(myBitmap);

          back = findViewById(R.id.back);
          new_project = findViewById(R.id.new_project);

        facebook = findViewById(R.id.facebook);
        instagram = findViewById(R.id.instagram);
         share = findViewById(R.id.share);
         rate_app = findViewById(R.id.rate_app);
         save = findViewById(R.id.save);
        saved = findViewById(R.id.saved);
        progressView = findViewById(R.id.progressView);

        // A language of "en" or "por" swaps in the matching image; any other value keeps the
        // layout's image, and a null HomeActivity.pref ends in the caught NullPointerException.
        try {
            if (HomeActivity.pref.getString("lang", "").equals("en")) {
                new_project.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start_new ));
            } else if (HomeActivity.pref.getString("lang", "").equals("por")) {
                new_project.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start_new_por ));
            }
        } catch (NullPointerException ex) {

        }

    }

    private void viewsOnClick() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Gives the ad manager a chance to show an interstitial for the back placement
                // before closing the screen.
                if (WebelinxAdManager.getInstance() != null) {
                    WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                }
                finish();
            }
        });

        new_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                AlertDialog.Builder builder = new AlertDialog.Builder(FinishActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                // The content view is passed as parent only so the dialog layout gets proper
                // layout params; with attachToRoot false it is not added there.
                View dialogsView = LayoutInflater.from(view.getContext()).inflate(R.layout.my_dialog, viewGroup, false);
                builder.setView(dialogsView);

                final AlertDialog alertDialog = builder.create();

                TextView ad = dialogsView.findViewById(R.id.ad);
                // The dialog layout is shared, so its ad label is hidden for this confirmation.
                ad.setVisibility(View.GONE);

                TextView title = dialogsView.findViewById(R.id.title);
                title.setText(getResources().getString(R.string.new_project));
                ImageView yes = dialogsView.findViewById(R.id.yes);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(FinishActivity.this, HomeActivity.class);
                        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Home becomes the
                        // only screen; finish() then closes this one as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                        if (WebelinxAdManager.getInstance() != null) {
                            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                        }
                        alertDialog.dismiss();

                        finish();

                    }
                });

                ImageView no = dialogsView.findViewById(R.id.no);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        alertDialog.dismiss();
                    }
                });

                try {
                    // Same language rule as in init: "por" gets the Portuguese title and buttons,
                    // and other values keep the title set above and the layout's images.
                    if (HomeActivity.pref.getString("lang", "").equals("en")) {
                        title.setText(getResources().getString(R.string.new_project));
                        yes.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn ));
                        no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn ));
                    } else if (HomeActivity.pref.getString("lang", "").equals("por")) {
                        title.setText(getResources().getString(R.string.new_project_por));
                        yes.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn_por));
                        no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn_por ));
                    }
                } catch (NullPointerException ex) {

                }

                alertDialog.show();

            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the write permission is checked; without it the tap requests both storage
                // permissions with request code 1 and does nothing else.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {
                    // The image is saved before sharing so the intent has a Uri to attach.
                    if (myUri == null) {
                        save();
                    }
                    boolean fb = isPackageAvailable("com.facebook.katana");

                    if (fb){
                        ApplicationInfo fbApp = getInstalledAppInfo(FinishActivity.this,"com.facebook.katana");
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setPackage(fbApp.packageName);
                        shareIntent.setType("image/*");
                        // If save() failed, myUri is still null and nothing starts;
                        // resolveActivity guards against no activity handling the intent.
                        if (myUri != null && shareIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(shareIntent);
                        }
                    }else {
                        // If the first save failed, it is tried once more here, and the website
                        // opens either way.
                        if (myUri == null) {
                            save();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com"));
                        startActivity(intent);
                    }

                } else {
                    ActivityCompat.requestPermissions(FinishActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the Facebook button, with the Instagram package and website.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (myUri == null) {
                        save();
                    }
                    boolean instagramApp = isPackageAvailable("com.instagram.android");
                    if (instagramApp) {
                        ApplicationInfo instaApp = getInstalledAppInfo(FinishActivity.this, "com.instagram.android");
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, myUri);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.setPackage(instaApp.packageName);
                        share.setType("image/*");
                        // Starts only when a Uri exists and the Instagram package can handle the
                        // intent.
                        if (myUri != null && share.resolveActivity(getPackageManager()) != null) {
                            startActivity(share);
                        }
                    } else {

                        if (myUri == null) {
                            save();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.instagram.com"));
                        startActivity(intent);
                    }
                } else {
                        ActivityCompat.requestPermissions(FinishActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same permission rule as the other sharing buttons.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {

                    if (myUri == null) {
                        save();
                    }

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                    // No package is set, so the system chooser lists every app that accepts an
                    // image stream.
                    Intent chooser = Intent.createChooser(shareIntent, "Share via");
                    // The chooser opens only when the image was saved.
                    if (myUri != null) {
                        startActivity(chooser);
                    }
                } else {
                    ActivityCompat.requestPermissions(FinishActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the store link from resources in whatever app handles it.
                Uri link = Uri.parse(getString(R.string.link_to_app));

                Intent myIntent = new Intent(Intent.ACTION_VIEW, link);

                startActivity(myIntent);

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The spinner is shown before any work starts, so the user sees progress for
                    // the whole delay.
                    progressView.setVisibility(View.VISIBLE);

                    // Two chained timers with empty onTick: a tap at 0 s shows the spinner until 2
                    // s, saves, shows the saved mark from 2 s to 3 s, then launches the review at
                    // 3 s.
                    new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {

                            progressView.setVisibility(View.INVISIBLE);

                            // On a repeat tap myUri is already set, so no second copy is inserted,
                            // yet the saved mark still shows.
                            if (myUri == null) {
                                save();
                            }
                            // The saved mark appears only if a Uri exists after the attempt.
                            if (myUri != null) {
                                saved.setVisibility(View.VISIBLE);
                            }

                            new CountDownTimer(1000, 1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {

                                    saved.setVisibility(View.INVISIBLE);
                                    // The review is attempted after every completed save tap;
                                    // whether it appears depends on reviewInfo.
                                    reviewLaunch();

                                }
                            }.start();
                        }
                    }.start();

                } else {
                    ActivityCompat.requestPermissions(FinishActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }


            }


        });


    }
    /**
     * Inserts myBitmap with an empty title and description; a null result or an
     * IllegalStateException or NullPointerException shows the same toast and leaves myUri
     * unchanged.
     */
    void save() {

        try {
            String uri = MediaStore.Images.Media.insertImage(getContentResolver(),
                    myBitmap, "", "");

            if(uri != null ) {
                // insertImage returns the new row's Uri as a string, parsed here for use as
                // EXTRA_STREAM.
                myUri = Uri.parse(uri);
            } else {
                Toast.makeText(getApplicationContext(), "Something is wrong with your storage.", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalStateException e ) {
            Toast.makeText(getApplicationContext(), "Something is wrong with your storage.", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), "Something is wrong with your storage.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so found
     * starts true and flips to false only in that case.
     */
    private boolean isPackageAvailable(String packageName) {

        boolean found = true;

        try {
            PackageManager packageManager = getPackageManager();
            packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;
    }

    /**
     * Returns null when the package is not found, so callers must check installation first, as the
     * share buttons do through isPackageAvailable.
     */
    private ApplicationInfo getInstalledAppInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo app = null;

        try {
            app = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {

        }

        return app;
    }

    /**
     * Back press behaves like the back button: interstitial chance for the back placement, then
     * finish.
     */
    @Override
    public void onBackPressed() {
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
        }
        finish();
    }

    @Override
    public void onInterstitialShow(String placement) {

    }

    @Override
    public void onInterstitialClose(String placement) {

    }

    @Override
    public void onBannerLoaded() {

    }

    @Override
    public void onBannerFailedToLoad() {

    }

    @Override
    public void onBannerClicked() {

    }

    /**
     * Builds the native ad view, hides the banner so the two ads do not show together, and
     * replaces the holder's contents; a null ad or missing holder hides the holder instead.
     */
    @Override
    public void onNativeLoaded(UnifiedNativeAd nativeAd) {

        if(nativeAd!=null&& nativeHolder!=null) {
            nativeLoaded = true;

            banner.setVisibility(View.GONE);

            // Inflated with no parent, since it is added to nativeHolder by hand below.
            UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad, null);


            // Asset views are registered before filling them so the ad view knows which child is
            // which asset.
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.contentad_headline));
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.contentad_image));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.contentad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.contentad_call_to_action));


            ((TextView) nativeAdView.getHeadlineView()).setText(reformatText(nativeAd.getHeadline(), 30));

            ((TextView) nativeAdView.getBodyView()).setText(reformatText(nativeAd.getBody(), 90));

            TextView adButton = ((TextView) nativeAdView.getCallToActionView());
            adButton.setText(reformatText(nativeAd.getCallToAction(), 15));

            // The ad is bound only after its assets are registered and filled.
            nativeAdView.setNativeAd(nativeAd);
            // Clearing the holder first makes a second callback replace the previous ad instead of
            // stacking under it.
            nativeHolder.removeAllViews();
            nativeHolder.setVisibility(View.VISIBLE);
            nativeHolder.addView(nativeAdView);
            Log.v("NATIVE_TEST", "object received");

        }

        else {
            if(nativeHolder!=null)
                nativeHolder.setVisibility(View.GONE);
            Log.v("NATIVE_TEST", "object NOT received");
        }
    }

    @Override
    public void onNativeClicked() {

    }

    /**
     * Cuts text to limit characters and appends "...", so the result can be three longer than
     * limit; a 45-character headline with limit 30 becomes 30 characters plus "...", 33 in total,
     * and null becomes "".
     */
    public CharSequence reformatText(CharSequence text, int limit) {
        if (text != null)
            if (text.length() > limit) {
                return text.subSequence(0, limit) + "...";
            } else
                return text;
        else
            return "";
    }

}
