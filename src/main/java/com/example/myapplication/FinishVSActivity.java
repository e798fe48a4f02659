/*
 * Shows the image produced on the VS screen, lets the user save it to the device's media store or
 * share it through a chooser or a specific social app, and fills a banner and a native ad slot.
 * onCreate sets up the ads, then init binds the views and loads the static bitmap, then
 * viewsOnClick wires each button. save() writes myBitmap and stores the resulting content Uri in
 * myUri. Every save or share handler calls save() only while myUri is null, so later taps reuse
 * the same stored image. Handlers that touch storage first check WRITE_EXTERNAL_STORAGE; when it
 * is missing they only request it, so the user has to tap again after granting.
 */
package com.example.myapplication;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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

import androidx.annotation.Nullable;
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

import net.bohush.geometricprogressview.GeometricProgressView;

public class FinishVSActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener {
    /**
     * Copied from VSModeActivity's static field in init; this is the bitmap save() writes, so it
     * must be set before any save runs.
     */
    Bitmap myBitmap;
    /**
     * Stays null until save() succeeds; a non-null value marks the image as already stored and is
     * the stream attached to every share intent.
     */
    Uri myUri;
    /**
     * finalBitmap only displays the image, and saved is a confirmation icon shown briefly after a
     * save; the other views are buttons wired in viewsOnClick.
     */
    ImageView finalBitmap, back, new_project, facebook, instagram, share, rate_app, save, saved;
    /**
     * Spinner shown during the save button's two-second delay.
     */
    GeometricProgressView progressView;
    /**
     * Holds the banner created in onCreate; onNativeLoaded hides it once a native ad is shown, so
     * only one ad is visible.
     */
    private RelativeLayout banner;
    /**
     * Container the native_ad layout is added to; onNativeLoaded checks it for null before using
     * it.
     */
    private UnifiedNativeAdView nativeHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, otherwise the framework
        // throws; the fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_finish_vs);

        // Each creation of the screen starts with no saved image, so the first save or share
        // writes a new media entry.
        myUri = null;
        new WebelinxAdManager(FinishVSActivity.this, false);
        // The ad manager instance is checked for null before use, so the native request is skipped
        // when none is available; the listener is set before getNativeAd so the result can reach
        // onNativeLoaded.
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().setAdManagerListener(this);
            WebelinxAdManager.getInstance().getNativeAd();
        }

        nativeHolder = findViewById(R.id.nativeAdHolder);

        MobileAds.initialize(this, getApplicationContext().getString(R.string.AdMobAppID));
        banner = findViewById(R.id.banner);
        // The banner is built in code with a smart size and the unit id from resources, loaded,
        // and then attached to the banner container.
        AdView mAdView = new AdView(FinishVSActivity.this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getString(R.string.bannerAd));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        banner.addView(mAdView);

        // init must run before viewsOnClick, because the listeners are attached to the views that
        // init looks up.
        init();
        viewsOnClick();
    }

    private void init() {
        // Read from VSModeActivity's static field rather than from the intent, so it holds
        // whatever that screen last produced.
        myBitmap = VSModeActivity.finalBitmap;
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

        // The values 'en' and 'por' each select a localized start-new image; any other stored
        // value leaves the layout's default image.
        try {
        if (HomeActivity.pref.getString("lang", "").equals("en")) {
            new_project.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start_new));
        } else if (HomeActivity.pref.getString("lang", "").equals("por")) {
            new_project.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start_new_por));
        }
        } catch (NullPointerException e) {
            // preferences not initialised yet; keep the default image
        }
    }

    /**
     * Attaches one click handler per control. The social, share and save handlers share one
     * pattern: check the permission, call save() lazily, then act on myUri.
     */
    private void viewsOnClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Back ad placement is requested before finish(); when no ad manager instance
                // exists, the screen just closes.
                if (WebelinxAdManager.getInstance() != null) {
                    WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                }
                finish();
            }
        });
        new_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh confirmation dialog is built from my_dialog on every tap; its ad label
                // is hidden, and the title and buttons are localized below before show().
                final AlertDialog.Builder builder = new AlertDialog.Builder(FinishVSActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                // The content view is passed only so the layout gets correct params; attachToRoot
                // is false, so the view belongs to the dialog alone.
                final View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.my_dialog, viewGroup, false);
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();

                TextView textView = dialogView.findViewById(R.id.ad);
                textView.setVisibility(View.GONE);

                final TextView title = dialogView.findViewById(R.id.title);
                title.setText(getResources().getString(R.string.new_project));

                final ImageView yesButton = dialogView.findViewById(R.id.yes);
                yesButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(FinishVSActivity.this, HomeActivity.class);
                        // NEW_TASK together with CLEAR_TASK discards the existing back stack, so
                        // HomeActivity starts as the only activity of a fresh task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        if (WebelinxAdManager.getInstance() != null) {
                            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                        }
                        alertDialog.dismiss();
                        finish();
                    }
                });
                final ImageView noButton = dialogView.findViewById(R.id.no);
                noButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                // The title was already set to the English string above, so only 'por' changes it;
                // any other value keeps that title and the layout's button images.
                try {
                if (HomeActivity.pref.getString("lang", "").equals("en")) {
                    title.setText(getResources().getString(R.string.new_project));
                    yesButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn));
                    noButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn));
                } else if (HomeActivity.pref.getString("lang", "").equals("por")) {
                    title.setText(getResources().getString(R.string.new_project_por));
                    yesButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn_por));
                    noButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn_por));
                }
                } catch (NullPointerException e) {
                    // preferences not initialised yet; keep the default texts and images
                }

                alertDialog.show();
            }
        });
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the write permission nothing is saved or shared; both storage
                // permissions are requested with request code 1, and the share only happens on a
                // later tap after granting.
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // If save() fails, myUri stays null and the send is skipped by the check
                    // further down.
                    if (myUri == null) {
                        save();
                    }
                    // Installation is tested through getPackageInfo. When the app is present, the
                    // image goes straight to that package; otherwise the service's website opens
                    // with ACTION_VIEW.
                    boolean installed = isPackageAvailable("com.facebook.katana");
                    if (installed) {
                        ApplicationInfo pkg = getInstalledAppInfo(FinishVSActivity.this, "com.facebook.katana");
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                        // The read grant lets the receiving app open the content Uri.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setPackage(pkg.packageName);
                        shareIntent.setType("image/*");

                        // resolveActivity returns null when nothing in that package accepts an
                        // image send, and startActivity would throw in that case.
                        if (myUri != null && shareIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(shareIntent);
                        }
                    } else {
                        if (myUri == null) {
                            save();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.facebook.com"));
                        startActivity(intent);
                    }
                } else {
                    ActivityCompat.requestPermissions(FinishVSActivity.this, new String[]{
                            WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 1);
                }

            }
        });
        // Same flow as the previous handler, aimed at a different package and website.
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (myUri == null) {
                        save();
                    }

                    boolean installed = isPackageAvailable("com.instagram.android");
                    if (installed) {
                        ApplicationInfo pkg = getInstalledAppInfo(FinishVSActivity.this, "com.instagram.android");
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setPackage(pkg.packageName);
                        shareIntent.setType("image/*");

                        if (myUri != null && shareIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(shareIntent);
                        }
                    } else {
                        if (myUri == null) {
                            save();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.instagram.com"));
                        startActivity(intent);
                    }
                } else {
                    ActivityCompat.requestPermissions(FinishVSActivity.this, new String[]{
                            WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (myUri == null) {
                        save();
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                    // Once the picture is saved, the chooser is shown on every tap, even if the
                    // user picked a default app before.
                    Intent chooserIntent = Intent.createChooser(shareIntent, "Share via");
                    // A failed save leaves myUri null, so the tap then only shows save()'s toast
                    // and opens no chooser.
                    if (myUri != null) {
                        startActivity(chooserIntent);
                    }
                } else {
                    ActivityCompat.requestPermissions(FinishVSActivity.this, new String[]{
                            WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the link_to_app resource with whatever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse(getString(R.string.link_to_app));
                Intent openLink = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(openLink);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The spinner shows for a fixed two seconds before the save. The save runs in
                    // onFinish on the main thread, and the one-second tick interval does nothing.
                    progressView.setVisibility(View.VISIBLE);
                    new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            progressView.setVisibility(View.INVISIBLE);
                            // Repeated taps reuse the stored Uri, so the image is inserted only
                            // once while this activity lives; the confirmation icon appears only
                            // when a Uri exists.
                            if (myUri == null) {
                                save();
                            }
                            if (myUri != null) {
                                saved.setVisibility(View.VISIBLE);
                            }
                            // Example: a tap at t=0 shows the spinner until t=2s, when the save
                            // runs and the icon appears; this second timer hides the icon at t=3s.
                            new CountDownTimer(1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    saved.setVisibility(View.INVISIBLE);
                                }
                            }.start();
                        }
                    }.start();
                } else {
                    ActivityCompat.requestPermissions(FinishVSActivity.this, new String[]{
                            WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });
    }

    /**
     * Inserts myBitmap into the MediaStore images collection with an empty title and description,
     * then parses the returned string into a Uri. A null result or an IllegalStateException leaves
     * myUri unchanged and shows a toast, so callers test myUri afterwards to learn whether the
     * save worked.
     */
    void save() {
        try {
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), myBitmap, "", "");
            if(path!=null) {
                myUri = Uri.parse(path);
            }
            else{
                Toast.makeText(getApplicationContext(), "Something is wrong with your storage.", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalStateException e) {
            Toast.makeText(getApplicationContext(), "Something is wrong with your storage.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when getPackageInfo finds the package; NameNotFoundException is the signal
     * that it is not installed.
     */
    private boolean isPackageAvailable(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        } return false;
    }

    /**
     * Returns the package's ApplicationInfo, or null when it is not installed; the callers reach
     * it only after isPackageAvailable has returned true.
     */
    private ApplicationInfo getInstalledAppInfo(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return applicationInfo;
        } catch (final PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The interstitial, banner and click callbacks are empty; this screen reacts only to native ad
     * results.
     */
    @Override
    public void onInterstitialShow(String placementId) {

    }

    /**
     * Receives the loaded native ad or null. On success the banner is hidden, native_ad is
     * inflated, its headline, media, body and call-to-action views are registered, their texts are
     * trimmed to 30, 90 and 15 characters, and the ad view replaces the holder's contents. On null
     * the holder is hidden.
     */
    @Override
    public void onNativeLoaded(@Nullable UnifiedNativeAd ad) {
        if (ad != null && nativeHolder != null) {
            nativeLoaded = true;
            banner.setVisibility(View.GONE);

            UnifiedNativeAdView adView = (UnifiedNativeAdView)
                    getLayoutInflater()
                            .inflate(R.layout.native_ad, null);

            adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
            adView.setMediaView(adView.findViewById(R.id.contentad_image));
            adView.setBodyView(adView.findViewById(R.id.contentad_body));
            adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));


            ((TextView) adView.getHeadlineView())
                    .setText(reformatText(ad.getHeadline(), 30));

            ((TextView) adView.getBodyView())
                    .setText(reformatText(ad.getBody(), 90));

            ((TextView) adView.getCallToActionView())
                    .setText(reformatText(ad.getCallToAction(), 15));

            // The ad is bound only after its asset views are registered, which ties those views to
            // it.
            adView.setNativeAd(ad);

                // removeAllViews keeps a later load from stacking a second ad view in the holder.
                nativeHolder.removeAllViews();
                nativeHolder.setVisibility(View.VISIBLE);
                nativeHolder.addView(adView);
            Log.v("NATIVE_TEST", "object received");
        } else {
            if (nativeHolder != null)
                nativeHolder.setVisibility(View.GONE);

            Log.v("NATIVE_TEST", "object NOT received");
        }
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

    @Override
    public void onNativeClicked() {

    }

    @Override
    public void onInterstitialClose(String placementId) {

    }

    // Cuts the text to maxLength characters and appends "..." when it is longer
    public CharSequence reformatText(CharSequence in, int maxLength) {
        // Example: a 40-character headline with maxLength 30 returns its first 30 characters plus
        // "...", 33 characters in all; text at or under the limit comes back unchanged, and null
        // becomes an empty string.
        if (in != null) {
            if (in.length() > maxLength) {
                return in.subSequence(0, maxLength) + "...";
            }
        } else {
            return "";
        }

        return in;
    }

    private boolean nativeLoaded = false;

    /**
     * Mirrors the back button: it requests the Back ad placement, then calls finish() without
     * calling super.
     */
    @Override
    public void onBackPressed() {
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
        }
        finish();
    }
}
