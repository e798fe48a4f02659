/*
 * Shows the finished image from the editor screen and lets the user save it to the media store,
 * share it, rate the app or start over, while hosting banner and native ads. onCreate registers
 * for ad callbacks, adds the banner and starts an asynchronous Play review request, then init
 * reads the bitmap and views before viewsOnClick attaches the handlers. Save and all three share
 * buttons go through save(), which fills myUri; later taps reuse that URI, so a successful save is
 * not repeated. Storage actions run only with the write permission and otherwise just request it.
 * A loaded native ad replaces the banner.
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

import androidx.annotation.NonNull;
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

public class FemaleFinishActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener{
    /**
     * Read once in init from FemaleActivity's static finalBitmap; it is both displayed and written
     * by save().
     */
    Bitmap myBitmap;
    private RelativeLayout banner;
    /**
     * Filled only when the review request started in onCreate succeeds; until then reviewLaunch
     * does nothing.
     */
    ReviewInfo reviewInfo;
    ReviewManager manager;
    ImageView finalBitmap, back, new_project, facebook, instagram, share,rate_app, save, saved;
    /**
     * Content URI of the saved image, null until save() succeeds; every share and save handler
     * checks it before calling save() again and before starting an activity with it.
     */
    Uri myUri;
    GeometricProgressView progressView;

//    ------------------------- Native View Variables
    private UnifiedNativeAdView nativeHolder;
    /**
     * Set to true once a native ad has been placed in nativeHolder.
     */
    private boolean nativeLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform only accepts window features before content is set, so this must come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_female_finish);

        myUri = null;
        new WebelinxAdManager(this, false);

        // getInstance is null-checked here and at every later use, so ad calls are skipped when no
        // instance is available; the listener is registered before the native ad is requested so
        // onNativeLoaded can receive it.
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().setAdManagerListener(this);
            WebelinxAdManager.getInstance().getNativeAd();
        }

        nativeHolder = findViewById(R.id.nativeAdHolder);

        MobileAds.initialize(this, getApplicationContext().getString(R.string.AdMobAppID));

        banner = findViewById(R.id.banner);
        // The banner is built in code and added to the banner container; onNativeLoaded later
        // hides that container if a native ad arrives.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getString(R.string.bannerAd));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        banner.addView(mAdView);

        init();
        viewsOnClick();

        // The review flow is requested up front so a ReviewInfo is ready by the time the save
        // sequence calls reviewLaunch; the result arrives asynchronously.
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                }
            }
        });
    }

    /**
     * Shows the in-app review sheet only when a ReviewInfo has already been obtained; the
     * completion result is ignored.
     */
    private void reviewLaunch(){
        if (reviewInfo !=  null){

            Task<Void> flow = manager.launchReviewFlow(FemaleFinishActivity.this, reviewInfo);
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                }
            });

        }
    }

    private void init() {

        myBitmap = FemaleActivity.finalBitmap;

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

        try {
            // A stored language of "en" or "por" picks the matching start-new image; any other
            // value keeps the layout's image, and the catch covers HomeActivity.pref not being set
            // yet.
            if (HomeActivity.pref.getString("lang","").equals("en")){
                new_project.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start_new));
            }else if (HomeActivity.pref.getString("lang","").equals("por")){
                new_project.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start_new_por));
            }
        }catch (NullPointerException ignore){

        }

    }

    private void viewsOnClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the ad for the Back position when available, then finishes whether or not
                // an ad was shown.
                if (WebelinxAdManager.getInstance() != null) {
                    WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                }
                finish();
            }
        });

		 new_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Builds a yes/no confirmation from my_dialog with its ad label hidden; the title
                // is set now and may be replaced by the language block below.
                final AlertDialog.Builder builder = new AlertDialog.Builder(FemaleFinishActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.my_dialog, viewGroup, false);
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();

                TextView ad_txt = dialogView.findViewById(R.id.ad);
                ad_txt.setVisibility(View.GONE);

                final TextView title = dialogView.findViewById(R.id.title);
                title.setText(getResources().getString(R.string.new_project));

                final ImageView yes = dialogView.findViewById(R.id.yes);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
					    Intent intent = new Intent(FemaleFinishActivity.this,HomeActivity.class);
                        // NEW_TASK together with CLEAR_TASK drops the whole back stack so the home
                        // screen starts alone; finish() then closes this activity as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        if (WebelinxAdManager.getInstance() != null) {
                            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                        }
                        alertDialog.dismiss();
                        finish();

                    }
                });
                ImageView no = dialogView.findViewById(R.id.no);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alertDialog.dismiss();
                    }
                });
                // Same language rule as init: "en" or "por" swap the title and button images,
                // other values keep the defaults already set, and a null pref is caught.
                try {
                    if (HomeActivity.pref.getString("lang","").equals("en")){
                        title.setText(getResources().getString(R.string.new_project));
                        yes.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn));
                        no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn));
                    }else if (HomeActivity.pref.getString("lang","").equals("por")){
                        title.setText(getResources().getString(R.string.new_project_por));
                        yes.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn_por));
                        no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn_por));
                    }
                }catch (NullPointerException ignored){

                }
                alertDialog.show();

            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permission, the image is saved if needed and sent with ACTION_SEND
                // restricted to the installed app's package, granting read access to the URI; if
                // the package is missing, its website opens instead. Without permission it only
                // asks for write and read storage under request code 1.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (myUri == null) {
                        save();
                    }
                    if (isPackageAvailable("com.facebook.katana")) {
                        // Called only after isPackageAvailable found the package, so the lookup is
                        // expected to succeed here.
                        ApplicationInfo app = getInstalledAppInfo(FemaleFinishActivity.this, "com.facebook.katana");
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.setPackage(app.packageName);
                        sendIntent.setType("image/*");
                        // myUri is still null if save() failed, and resolveActivity returning null
                        // means no activity in that package accepts the send; either case skips
                        // startActivity.
                        if (myUri != null && sendIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(sendIntent);
                        }
                    } else {
                        if (myUri == null) {
                            save();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com"));
                        startActivity(intent);
                    }
                } else {
                    ActivityCompat.requestPermissions(FemaleFinishActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        // Same flow as the facebook button, targeting the instagram package and website.
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (myUri == null) {
                        save();
                    }
                    if (isPackageAvailable("com.instagram.android")) {
                        ApplicationInfo app = getInstalledAppInfo(FemaleFinishActivity.this, "com.instagram.android");
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.setPackage(app.packageName);
                        sendIntent.setType("image/*");
                        if (myUri != null && sendIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(sendIntent);
                        }
                    } else {
                        if (myUri == null) {
                            save();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.instagram.com"));
                        startActivity(intent);
                    }
                } else {
                    ActivityCompat.requestPermissions(FemaleFinishActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        // Offers the saved image to any app through a chooser; nothing starts if saving left myUri
        // null.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (myUri == null) {
                        save();
                    }
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("image/*");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                    Intent chooser = Intent.createChooser(sharingIntent, "Share via");
                    if (myUri != null) {
                        startActivity(chooser);
                    }
                } else {
                    ActivityCompat.requestPermissions(FemaleFinishActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app link stored in resources with ACTION_VIEW.
                Uri link = Uri.parse(getString(R.string.link_to_app));
                Intent intent = new Intent(Intent.ACTION_VIEW, link);
                startActivity(intent);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs a timed sequence: the progress view shows for 2000 ms (ticks every 1000 ms
                // are ignored), then the image is saved if needed, the saved marker appears only
                // if a URI exists, and after another 1000 ms the review sheet is offered and the
                // marker hidden, about three seconds in all.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    progressView.setVisibility(View.VISIBLE);
                    new CountDownTimer(2000,1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {

                            progressView.setVisibility(View.INVISIBLE);
                            // save() runs here on the main thread, after the progress view has
                            // been hidden.
                            if (myUri == null) {
                                save();
                            }
                            if (myUri != null) {
                                saved.setVisibility(View.VISIBLE);
                            }

                            new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    reviewLaunch();
                                    saved.setVisibility(View.INVISIBLE);
                                }
                            }.start();
                        }
                    }.start();
                } else {
                    ActivityCompat.requestPermissions(FemaleFinishActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });

    }


    /**
     * Writes myBitmap to the media store with empty title and description and keeps the returned
     * path as myUri. A null path or an IllegalStateException shows a storage toast and leaves
     * myUri unchanged, so callers detect failure by checking myUri afterwards.
     */
    void save() {
        try {
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), myBitmap, "","");
            if (path != null) {
                myUri = Uri.parse(path);
            } else {
                Toast.makeText(getApplicationContext(), "Something is wrong with your storage.", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalStateException e) {
            Toast.makeText(getApplicationContext(), "Something is wrong with your storage.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A package counts as installed when getPackageInfo returns without throwing
     * NameNotFoundException.
     */
    private boolean isPackageAvailable(String packageName) {
        boolean installed = false;
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        return installed;
    }

    /**
     * Returns null when the package is not found.
     */
    private ApplicationInfo getInstalledAppInfo(Context context, String pkgName) {
        ApplicationInfo app = null;
        try {
            PackageManager pm = context.getPackageManager();
            app = pm.getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return app;
    }


    /**
     * These listener callbacks need no action on this screen.
     */
    @Override
    public void onInterstitialShow(String position) {

    }

    @Override
    public void onInterstitialClose(String position) {

    }

    @Override
    public void onBannerLoaded() {

    }

    @Override
    public void onBannerFailedToLoad() {

    }

    @Override
    public void onNativeLoaded(UnifiedNativeAd nativeAd) {
        // Both the ad and the holder must exist; the banner is hidden so only the native ad shows.
        if (nativeAd != null && nativeHolder != null) {
            nativeLoaded = true;

            banner.setVisibility(View.GONE);
            // Inflated without a parent; it takes its layout parameters when added to nativeHolder
            // below.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad, null);

            // The asset views are registered and filled with truncated text before setNativeAd
            // binds the ad to this view.
            adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
            adView.setMediaView(adView.findViewById(R.id.contentad_image));
            adView.setBodyView(adView.findViewById(R.id.contentad_body));
            adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

            ((TextView) adView.getHeadlineView()).setText(this.reformatText(nativeAd.getHeadline(), 30));
            ((TextView) adView.getBodyView()).setText(this.reformatText(nativeAd.getBody(), 90));
            ((TextView) adView.getCallToActionView()).setText(this.reformatText(nativeAd.getCallToAction(), 15));

            adView.setNativeAd(nativeAd);

            // Clearing first means a later native ad replaces the current one instead of stacking.
            nativeHolder.removeAllViews();
            nativeHolder.setVisibility(View.VISIBLE);
            nativeHolder.addView(adView);

            Log.v("NATIVE_TEST", "object received");
        } else {
            // When no ad arrived the holder is hidden and the banner stays visible.
            if (nativeHolder != null) {
                nativeHolder.setVisibility(View.GONE);
            }

            Log.v("NATIVE_TEST", "object NOT received");
        }
    }

    /**
     * Returns "" for null and cuts longer text to the limit plus an ellipsis: a 40-character
     * headline with a limit of 30 becomes its first 30 characters followed by "...", 33 in all,
     * while a 30-character one is returned unchanged.
     */
    public CharSequence reformatText(CharSequence text, int maxNumberOfCharacters) {
        if (text != null) {
            if (text.length() > maxNumberOfCharacters) {
                text = text.subSequence(0, maxNumberOfCharacters) + "...";
            }
        } else {
            text = "";
        }

        return text;
    }

    /**
     * Mirrors the back button: shows the Back-position ad when available, then finishes.
     */
    @Override
    public void onBackPressed() {
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
        }
        finish();
    }

    @Override
    public void onNativeClicked() {

    }

    @Override
    public void onBannerClicked() {

    }
}
