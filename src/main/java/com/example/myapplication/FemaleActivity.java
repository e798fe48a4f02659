/*
 * Runs a dress-up editor for a female figure: CustomView paints one bitmap layer per category
 * inside full_picture, one horizontal row lists 14 categories and another lists the items of the
 * selected category, and text and stickers can be dropped on top and dragged around. onCreate
 * builds everything in a fixed order: it finds the views, loads item names from drawable resources
 * by reflection, loads lock flags from the SharedPreferences file femaleLocked, and finally draws
 * a random starting figure. A rewarded video unlocks a category or item; onRewarded reads the
 * static fields catToUnlock, itemToUnlock and current_layer to choose the preference key to write
 * and the adapter to rebuild. A stored rewardItem code, or a broadcast, shows a panel that
 * previews a granted reward and reloads the lock lists. The finish button renders full_picture
 * into the static finalBitmap before FemaleFinishActivity starts.
 */
package com.example.myapplication;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Ad callbacks from both the rewarded video and the ad manager arrive here. Most shared state is
 * public static, so it outlives any single instance: a new FemaleActivity sees whatever values the
 * last instance left until init and getLists overwrite them.
 */
public class FemaleActivity extends AppCompatActivity implements RewardedVideoAdListener, WebelinxAdManager.AdManagerListener {
    /**
     * Horizontal row of the 14 category icons named in c_list; getLists and onRewarded replace its
     * adapter.
     */
    public static RecyclerView categories;
    /**
     * Horizontal row that shows one adapter from femaleItemsList at a time; the index of that
     * adapter is current_layer.
     */
    public static RecyclerView items;
    /**
     * Container for customView and for every text and sticker view added later; it is the drop
     * target for dragging and the view that the finish button renders.
     */
    public static ConstraintLayout full_picture;
    /**
     * Layer painter taken from the layout; methodPredefined writes its layers at the same index as
     * the category, for example 0 for the background, 1 for skin and 6 for hair.
     */
    public static CustomView customView;
    /**
     * Index of the selected category, from 0 to 13, and also the index into femaleItemsList;
     * getLists resets it to 0, and onRewarded uses it to decide which item list an unlock applies
     * to.
     */
    public static int current_layer;
    /**
     * Reset to 0 each time the text dialog opens.
     */
    public static int current_font;
    /**
     * Reset to 0 each time the text dialog opens, next to current_font.
     */
    public static int current_color;
    /**
     * After getLists or onNotificationReceived runs, this points at the femaleLocked file, so
     * onRewarded writes to the same file the lock flags are read from.
     */
    SharedPreferences sharedPreferences;
    private RelativeLayout banner;

    /**
     * c_list holds the category icon names in category order; list_N holds the item drawable names
     * of category N-1, so list_1 belongs to index 0 (background) and list_14 to index 13.
     */
    public ArrayList<String> c_list, list_1, list_2, list_3, list_4, list_5, list_6, list_7, list_8, list_9, list_10, list_11,
            list_12, list_13, list_14;
    /**
     * One items adapter per category, at the same index as c_list and current_layer.
     */
    public static ArrayList<AdapterFemaleItems> femaleItemsList;
    /**
     * One flag per category, in c_list order; onRewarded writes 1 for an unlocked category, and
     * the defaults come from the R.integer.fcat_N resources.
     */
    public ArrayList<Integer> fcat_unlocked;

    /**
     * u_N holds one flag per entry of list_N, at the same index; each pair goes to an
     * AdapterFemaleItems together, so the two lists must line up position by position, including
     * the placeholder at index 0 where list_N begins with "delete".
     */
    public ArrayList<Integer> u_1, u_2, u_3, u_4, u_5, u_6, u_7, u_8, u_9, u_10, u_11, u_12, u_13, u_14;
    /**
     * Index into list_2 of the skin that methodPredefined drew, or 0 once the skin load fails and
     * the default skin image is shown instead.
     */
    public static int skinColor;
    AdapterFemaleCategories adapterFemaleCategories;

    /**
     * onRewarded reads both: itemToUnlock equal to 50 means the whole category catToUnlock, and
     * any other value is an index into the u list of current_layer.
     */
    public static int catToUnlock, itemToUnlock;
    /**
     * Snapshot of full_picture taken when finish is tapped; it is set before FemaleFinishActivity
     * starts.
     */
    public static Bitmap finalBitmap;

    /**
     * font_list holds drawable names containing "font"; color_list holds the 65 colours from
     * makeColors; sticker_list holds drawable names containing "sticker_". Each is filled once per
     * instance in onCreate.
     */
    ArrayList<String> font_list = new ArrayList<>();
    ArrayList<Integer> color_list = new ArrayList<>();
    ArrayList<String> sticker_list = new ArrayList<>();

    /**
     * Reset to a fixed asset font each time the text dialog opens; the done button applies
     * whatever it holds at that moment.
     */
    public static Typeface fontTypeface;
    public static int text_color;

    /**
     * Layer size in pixels: the display width, and a height derived from it in setWidthAndHeight.
     */
    public static int screen_width;
    public static int screen_height;

    ImageView back, predefined, finish, add_text, add_sticker, delete, rewardPreview;
    /**
     * The open sticker picker; a new dialog replaces it on each tap of add_sticker.
     */
    public static AlertDialog stickerDialog;
    /**
     * The single rewarded video ad; it is loaded in initAds and again after each close.
     */
    public static RewardedVideoAd rewardAd;
    /**
     * Full-screen panel that shows rewardPreview; tapping it hides it again.
     */
    ConstraintLayout rewardLay;
    SharedPreferences.Editor editor;

    /**
     * Body image names grouped by colour, filled by getLists from drawables named
     * girl_body_normal_, girl_body_gray_, girl_body_light_, girl_body_pink_ and girl_body_purple_.
     */
    public static ArrayList<String> bodyList1;
    public static ArrayList<String> bodyList2;
    public static ArrayList<String> bodyList3;
    public static ArrayList<String> bodyList4;
    public static ArrayList<String> bodyList5;

    /**
     * Observer added to the process lifecycle in onCreate and removed in onDestroy.
     */
    private ForegroundBackgroundListener mForegroundBackgroundListener = null;
    /**
     * Receiver for the action built from the package name plus "appUnlock"; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this call and the full-screen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_female);
        mForegroundBackgroundListener = new ForegroundBackgroundListener();
        // The observer is registered on the whole process, not on this activity, so onDestroy has
        // to remove it or it would keep a reference after the screen is gone.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mForegroundBackgroundListener);
        // The action has no separator between the two parts: for the package
        // com.example.myapplication it is com.example.myapplicationappUnlock.
        intentFilter = new IntentFilter(getPackageName() + "appUnlock");
        // On each broadcast the reward panel is checked first, and then every list and adapter is
        // rebuilt from preferences; the rebuild sets current_layer back to 0 and shows the
        // background items again.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onNotificationReceived();
                getLists();
            }
        };
        // Registered for the activity's whole life; the matching unregisterReceiver is in
        // onDestroy.
        registerReceiver(mReceiver, intentFilter);
        // The notification alarm starts only once: after alarmStarted is set to true in
        // femaleRewardPref, later launches skip this block for as long as the file keeps the flag.
        SharedPreferences sh = getSharedPreferences("femaleRewardPref", MODE_PRIVATE);
        if (!sh.getBoolean("alarmStarted", false)) {
            FemaleNotificationAlarmService dailyNotificationService = new FemaleNotificationAlarmService();
            dailyNotificationService.startNotificationAlarm(this);
            SharedPreferences.Editor editor = sh.edit();
            editor.putBoolean("alarmStarted", true);
            editor.apply();
        }
        // Ads come first; the layer size comes next because methodPredefined scales every bitmap
        // to screen_width by screen_height.
        initAds();
        setWidthAndHeight();
        // init must come before getLists, which sets adapters on categories and items, and before
        // onNotificationReceived, which uses rewardLay and rewardPreview.
        init();
        // getLists must come before methodPredefined, which draws random indices into list_1 to
        // list_7 and would fail on the empty lists left by an earlier state.
        getLists();
        // These three only append to lists created along with the instance, so calling them once
        // per onCreate keeps the lists free of duplicates.
        getFonts();
        makeColors();
        getStickers();
        onClick();
        methodPredefined();
        // Runs last so that a reward stored while this screen was closed shows on top of the
        // finished layout.
        onNotificationReceived();
    }

    /**
     * Shows the reward panel for a code stored under rewardItem and clears the code. Values 1 to
     * 14 show category icon c_list[value - 1]; larger values are category number times 100 plus
     * item number and show that item's preview, so 705 is category 7, item 5, which is
     * p_girl_hair_05. No 2xx code is handled, and getLists marks every skin item as unlocked
     * anyway.
     */
    private void onNotificationReceived() {
        // The file is opened again on every call, which also points the sharedPreferences field
        // that onRewarded writes through at femaleLocked.
        sharedPreferences = getApplicationContext().getSharedPreferences("femaleLocked", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // 0 means nothing is pending, and it is also the default when the key is missing. A
        // nonzero value that matches no branch below still shows the panel with its previous
        // background, and it stays stored.
        if (sharedPreferences.getInt("rewardItem", 0) != 0) {
            rewardLay.setVisibility(View.VISIBLE);
            // Codes 1 to 14 follow c_list order shifted by one, so 1 is the background icon and 14
            // is the helmet icon.
            if (sharedPreferences.getInt("rewardItem", 0) == 1) {
                rewardPreview.setBackgroundResource(R.drawable.c_bgd);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 2) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_skin);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 3) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_makeup);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 4) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_eyes);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 5) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_mouth);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 6) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_eyebrows);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 7) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_hair);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 8) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_mask);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 9) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_earrings);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 10) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_glasses);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 11) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_headphones);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 12) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_hat);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 13) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_body);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 14) {
                rewardPreview.setBackgroundResource(R.drawable.c_girl_helmet);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 101) {
                rewardPreview.setBackgroundResource(R.drawable.p_bgd_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 102) {
                rewardPreview.setBackgroundResource(R.drawable.p_bgd_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 103) {
                rewardPreview.setBackgroundResource(R.drawable.p_bgd_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 104) {
                rewardPreview.setBackgroundResource(R.drawable.p_bgd_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 105) {
                rewardPreview.setBackgroundResource(R.drawable.p_bgd_05);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 106) {
                rewardPreview.setBackgroundResource(R.drawable.p_bgd_06);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 107) {
                rewardPreview.setBackgroundResource(R.drawable.p_bgd_07);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 108) {
                rewardPreview.setBackgroundResource(R.drawable.p_bgd_08);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 109) {
                rewardPreview.setBackgroundResource(R.drawable.p_bgd_09);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 110) {
                rewardPreview.setBackgroundResource(R.drawable.p_bgd_10);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 301) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_makeup_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 302) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_makeup_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 303) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_makeup_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 304) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_makeup_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 305) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_makeup_05);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 401) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 402) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 403) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 404) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 405) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_05);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 406) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_06);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 407) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_07);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 408) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_08);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 409) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_09);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 410) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_10);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 411) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_11);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 412) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_12);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 413) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_13);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 414) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_14);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 415) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_15);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 416) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_16);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 417) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_17);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 418) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyes_18);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 501) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mouth_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 502) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mouth_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 503) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mouth_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 504) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mouth_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 505) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mouth_05);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 506) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mouth_06);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 507) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mouth_07);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 508) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mouth_08);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 509) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mouth_09);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 510) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mouth_10);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 511) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mouth_11);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 512) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mouth_12);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 601) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyebrows_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 602) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyebrows_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 603) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyebrows_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 604) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyebrows_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 605) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyebrows_05);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 606) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyebrows_06);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 607) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyebrows_07);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 608) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_eyebrows_08);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 701) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 702) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 703) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 704) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 705) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_05);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 706) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_06);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 707) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_07);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 708) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_08);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 709) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_09);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 710) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_10);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 711) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_11);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 712) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_12);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 713) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_13);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 714) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_14);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 715) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_15);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 716) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_16);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 717) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hair_17);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 801) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 802) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 803) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 804) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 805) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_05);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 806) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_06);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 807) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_07);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 808) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_08);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 809) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_09);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 810) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_10);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 811) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_11);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 812) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_12);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 813) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_13);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 814) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_mask_14);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 901) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_earrings_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 902) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_earrings_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 903) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_earrings_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 904) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_earrings_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1001) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_glasses_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1002) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_glasses_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1003) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_glasses_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1004) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_glasses_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1005) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_glasses_05);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1006) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_glasses_06);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1007) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_glasses_07);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1101) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_headphones_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1102) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_headphones_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1103) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_headphones_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1104) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_headphones_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1105) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_headphones_05);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1106) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_headphones_06);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1201) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hat_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1202) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hat_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1203) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hat_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1204) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hat_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1205) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_hat_05);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1301) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_body_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1302) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_body_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1303) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_body_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1304) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_body_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1305) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_body_05);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1306) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_body_06);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1307) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_body_07);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1308) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_body_08);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1309) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_body_09);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1310) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_body_10);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1401) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_helmet_01);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1402) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_helmet_02);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1403) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_helmet_03);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1404) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_helmet_04);
                editor.putInt("rewardItem", 0);
            } else if (sharedPreferences.getInt("rewardItem", 0) == 1405) {
                rewardPreview.setBackgroundResource(R.drawable.p_girl_helmet_05);
                editor.putInt("rewardItem", 0);
            }
        }
        // apply runs even when nothing was put, which leaves the file as it was; when a code
        // matched, the reset to 0 is written in the background so the same reward does not show
        // twice.
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        // The observer is null only if onCreate did not get far enough to create it.
        if (mForegroundBackgroundListener != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(mForegroundBackgroundListener);
        }
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Sets up three ad paths: the ad manager, with this activity as its listener, a banner added
     * to the banner container, and a rewarded video whose callbacks come back to this activity.
     */
    private void initAds() {
        // The new instance is not kept here; the code reaches it only through getInstance, and the
        // listener is set only when that returns an instance.
        new WebelinxAdManager(this, false);

        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().setAdManagerListener(this);
        }
        // The SDK is initialised with the app ID stored in a string resource before any ad request
        // is built.
        MobileAds.initialize(FemaleActivity.this, getApplicationContext().getString(R.string.AdMobAppID));
        banner = findViewById(R.id.banner);
        // The banner view is built in code and added as a child of the banner layout; SMART_BANNER
        // sizes it to the screen width.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.bannerAd));
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        banner.addView(adView);
        // One rewarded ad object serves the whole screen; onRewardedVideoAdClosed loads the next
        // ad into it after each showing.
        rewardAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardAd.setRewardedVideoAdListener(this);
        rewardAd.loadAd(getApplicationContext().getString(R.string.AdMobReward), new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * The ad manager callbacks below need no work on this screen and are empty only because the
     * interface requires them.
     */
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
    public void onInterstitialClose(String s) {
    }

    @Override
    public void onInterstitialShow(String s) {
    }

    @Override
    public void onNativeLoaded(UnifiedNativeAd unifiedNativeAd) {
    }

    @Override
    public void onNativeClicked() {
    }

    /**
     * Computes the layer size from the display width alone, with a fixed 720:850 ratio, so the
     * real display height plays no part. With integer maths 1080 gives 1080 * 850 / 720 = 1275,
     * 720 gives 850, and 1000 gives 1180 after truncation.
     */
    public void setWidthAndHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screen_width = point.x;
        // The multiplication comes before the division so that the result is truncated only once;
        // dividing first, 1000 / 720 would already be 1.
        screen_height = screen_width * 850 / 720;
    }

    public void init() {
        // The layers are static: another screen's figure is emptied before this one is built.
        Collections.fill(CustomView.layers, null);
        customView = new CustomView(this);
        // From here on customView is the instance from the layout; it is the object whose layers
        // methodPredefined fills.
        customView = findViewById(R.id.customView);
        full_picture = findViewById(R.id.full_picture);
        // Text and sticker views that are dragged are dropped on full_picture, and MyDragListener
        // moves them to the drop point.
        full_picture.setOnDragListener(new MyDragListener());
        back = findViewById(R.id.back);
        predefined = findViewById(R.id.predefined);
        finish = findViewById(R.id.finish);
        add_text = findViewById(R.id.add_text);
        add_sticker = findViewById(R.id.add_sticker);
        delete = findViewById(R.id.delete);
        categories = findViewById(R.id.categories);
        items = findViewById(R.id.items);
        // Both rows scroll sideways; neither row has an adapter until getLists sets one.
        categories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        items.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // HomeActivity.pref may be null when this screen opens without HomeActivity having set it;
        // the catch then keeps the layout's own finish image. Values of lang other than "en" and
        // "por" keep it too.
        try {
            if (HomeActivity.pref.getString("lang", "").equals("en")) {
                finish.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.finish));
            } else if (HomeActivity.pref.getString("lang", "").equals("por")) {
                finish.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.finish_por));
            }
        } catch (NullPointerException e) {
        }

        rewardPreview = findViewById(R.id.rewardPreview);
        rewardLay = findViewById(R.id.rewardLay);

        // The panel closes on any tap; the stored code has already been cleared by
        // onNotificationReceived.
        rewardLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardLay.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Rebuilds every list and adapter from scratch, reading drawable names through reflection and
     * lock flags from femaleLocked. It runs in onCreate and again on each unlock broadcast, so it
     * must leave nothing from an earlier run behind: each list is a new object, and the static
     * femaleItemsList and body lists are replaced as well.
     */
    public void getLists() {
        c_list = new ArrayList<>();
        list_1 = new ArrayList<>();
        list_2 = new ArrayList<>();
        list_3 = new ArrayList<>();
        list_4 = new ArrayList<>();
        list_5 = new ArrayList<>();
        list_6 = new ArrayList<>();
        list_7 = new ArrayList<>();
        list_8 = new ArrayList<>();
        list_9 = new ArrayList<>();
        list_10 = new ArrayList<>();
        list_11 = new ArrayList<>();
        list_12 = new ArrayList<>();
        list_13 = new ArrayList<>();
        list_14 = new ArrayList<>();

        femaleItemsList = new ArrayList<>();
        fcat_unlocked = new ArrayList<>();
        bodyList1 = new ArrayList<>();
        bodyList2 = new ArrayList<>();
        bodyList3 = new ArrayList<>();
        bodyList4 = new ArrayList<>();
        bodyList5 = new ArrayList<>();

        // The order of c_list defines the category index used everywhere: list_N and u_N at index
        // N-1, the fcat_N keys, the rewardItem codes and current_layer must all follow it.
        c_list.add("c_bgd");
        c_list.add("c_girl_skin");
        c_list.add("c_girl_makeup");
        c_list.add("c_girl_eyes");
        c_list.add("c_girl_mouth");
        c_list.add("c_girl_eyebrows");
        c_list.add("c_girl_hair");
        c_list.add("c_girl_mask");
        c_list.add("c_girl_earrings");
        c_list.add("c_girl_glasses");
        c_list.add("c_girl_headphones");
        c_list.add("c_girl_hat");
        c_list.add("c_girl_body");
        c_list.add("c_girl_helmet");

        sharedPreferences = getApplicationContext().getSharedPreferences("femaleLocked", MODE_PRIVATE);
        // A stored value wins over the resource default, so once onRewarded writes 1 for fcat_N,
        // the category stays unlocked across launches.
        fcat_unlocked.add(sharedPreferences.getInt("fcat_1", getResources().getInteger(R.integer.fcat_1)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_2", getResources().getInteger(R.integer.fcat_2)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_3", getResources().getInteger(R.integer.fcat_3)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_4", getResources().getInteger(R.integer.fcat_4)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_5", getResources().getInteger(R.integer.fcat_5)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_6", getResources().getInteger(R.integer.fcat_6)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_7", getResources().getInteger(R.integer.fcat_7)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_8", getResources().getInteger(R.integer.fcat_8)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_9", getResources().getInteger(R.integer.fcat_9)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_10", getResources().getInteger(R.integer.fcat_10)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_11", getResources().getInteger(R.integer.fcat_11)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_12", getResources().getInteger(R.integer.fcat_12)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_13", getResources().getInteger(R.integer.fcat_13)));
        fcat_unlocked.add(sharedPreferences.getInt("fcat_14", getResources().getInteger(R.integer.fcat_14)));

        // The category adapter is built from the new c_list and fcat_unlocked, so an unlock that
        // arrives by broadcast shows up as soon as this runs.
        adapterFemaleCategories = new AdapterFemaleCategories(this, c_list, fcat_unlocked);
        categories.setAdapter(adapterFemaleCategories);

        // The items row is reset to the background list below, so current_layer is set to match
        // it.
        current_layer = 0;

        // These categories get a "delete" entry at index 0 before any items, so their real items
        // start at index 1; the matching u lists start with an always-unlocked 1 for that slot.
        list_3.add("delete");
        list_8.add("delete");
        list_9.add("delete");
        list_10.add("delete");
        list_11.add("delete");
        list_12.add("delete");
        list_13.add("delete");
        list_14.add("delete");

        // One pass over every drawable field puts each name into at most one list, because the
        // else-if chain stops at the first pattern it finds; the order inside a list is the order
        // getFields returns. contains is used rather than a prefix test, so "p_girl_body_03"
        // matches "p_girl_body_" before the girl_body_ colour tests are reached, while
        // "girl_body_gray_03" falls through to bodyList2.
        for (Field field : R.drawable.class.getFields()) {
            if (field.getName().contains("p_bgd_")) {
                list_1.add(field.getName());
            } else if (field.getName().contains("p_girl_skin_")) {
                list_2.add(field.getName());
            } else if (field.getName().contains("p_girl_makeup_")) {
                list_3.add(field.getName());
            } else if (field.getName().contains("p_girl_eyes_")) {
                list_4.add(field.getName());
            } else if (field.getName().contains("p_girl_mouth_")) {
                list_5.add(field.getName());
            } else if (field.getName().contains("p_girl_eyebrows_")) {
                list_6.add(field.getName());
            } else if (field.getName().contains("p_girl_hair_")) {
                list_7.add(field.getName());
            } else if (field.getName().contains("p_girl_mask_")) {
                list_8.add(field.getName());
            } else if (field.getName().contains("p_girl_earrings_")) {
                list_9.add(field.getName());
            } else if (field.getName().contains("p_girl_glasses_")) {
                list_10.add(field.getName());
            } else if (field.getName().contains("p_girl_headphones_")) {
                list_11.add(field.getName());
            } else if (field.getName().contains("p_girl_hat_")) {
                list_12.add(field.getName());
            } else if (field.getName().contains("p_girl_body_")) {
                list_13.add(field.getName());
            } else if (field.getName().contains("p_girl_helmet_")) {
                list_14.add(field.getName());
            } else if (field.getName().contains("girl_body_normal_")) {
                bodyList1.add(field.getName());
            } else if (field.getName().contains("girl_body_gray_")) {
                bodyList2.add(field.getName());
            } else if (field.getName().contains("girl_body_light_")) {
                bodyList3.add(field.getName());
            } else if (field.getName().contains("girl_body_pink_")) {
                bodyList4.add(field.getName());
            } else if (field.getName().contains("girl_body_purple_")) {
                bodyList5.add(field.getName());
            }
        }

        // The u lists are read after the item lists are filled because u_2 takes its length from
        // list_2.
        u_1 = new ArrayList<>();
        u_2 = new ArrayList<>();
        u_3 = new ArrayList<>();
        u_4 = new ArrayList<>();
        u_5 = new ArrayList<>();
        u_6 = new ArrayList<>();
        u_7 = new ArrayList<>();
        u_8 = new ArrayList<>();
        u_9 = new ArrayList<>();
        u_10 = new ArrayList<>();
        u_11 = new ArrayList<>();
        u_12 = new ArrayList<>();
        u_13 = new ArrayList<>();
        u_14 = new ArrayList<>();

        // Background flags take their defaults from R.integer.c_1_N, while every other category
        // uses R.integer.fc_N_M; the preference keys, however, all use the c_ prefix.
        u_1.add(sharedPreferences.getInt("c_1_1", getResources().getInteger(R.integer.c_1_1)));
        u_1.add(sharedPreferences.getInt("c_1_2", getResources().getInteger(R.integer.c_1_2)));
        u_1.add(sharedPreferences.getInt("c_1_3", getResources().getInteger(R.integer.c_1_3)));
        u_1.add(sharedPreferences.getInt("c_1_4", getResources().getInteger(R.integer.c_1_4)));
        u_1.add(sharedPreferences.getInt("c_1_5", getResources().getInteger(R.integer.c_1_5)));
        u_1.add(sharedPreferences.getInt("c_1_6", getResources().getInteger(R.integer.c_1_6)));
        u_1.add(sharedPreferences.getInt("c_1_7", getResources().getInteger(R.integer.c_1_7)));
        u_1.add(sharedPreferences.getInt("c_1_8", getResources().getInteger(R.integer.c_1_8)));
        u_1.add(sharedPreferences.getInt("c_1_9", getResources().getInteger(R.integer.c_1_9)));
        u_1.add(sharedPreferences.getInt("c_1_10", getResources().getInteger(R.integer.c_1_10)));

        // Every skin item is unlocked, one 1 per entry of list_2, so u_2 always has the same
        // length as the list it goes with.
        for (int i = 0; i < list_2.size(); i++) {
            u_2.add(1);
        }

        // Index 0 is the "delete" slot and is never locked; c_3_1 therefore describes list_3 index
        // 1, the first real makeup item.
        u_3.add(1);
        u_3.add(sharedPreferences.getInt("c_3_1", getResources().getInteger(R.integer.fc_3_1)));
        u_3.add(sharedPreferences.getInt("c_3_2", getResources().getInteger(R.integer.fc_3_2)));
        u_3.add(sharedPreferences.getInt("c_3_3", getResources().getInteger(R.integer.fc_3_3)));
        u_3.add(sharedPreferences.getInt("c_3_4", getResources().getInteger(R.integer.fc_3_4)));
        u_3.add(sharedPreferences.getInt("c_3_5", getResources().getInteger(R.integer.fc_3_5)));

        // Eyes, mouth, eyebrows and hair have no "delete" slot, so c_4_1 describes list_4 index 0.
        u_4.add(sharedPreferences.getInt("c_4_1", getResources().getInteger(R.integer.fc_4_1)));
        u_4.add(sharedPreferences.getInt("c_4_2", getResources().getInteger(R.integer.fc_4_2)));
        u_4.add(sharedPreferences.getInt("c_4_3", getResources().getInteger(R.integer.fc_4_3)));
        u_4.add(sharedPreferences.getInt("c_4_4", getResources().getInteger(R.integer.fc_4_4)));
        u_4.add(sharedPreferences.getInt("c_4_5", getResources().getInteger(R.integer.fc_4_5)));
        u_4.add(sharedPreferences.getInt("c_4_6", getResources().getInteger(R.integer.fc_4_6)));
        u_4.add(sharedPreferences.getInt("c_4_7", getResources().getInteger(R.integer.fc_4_7)));
        u_4.add(sharedPreferences.getInt("c_4_8", getResources().getInteger(R.integer.fc_4_8)));
        u_4.add(sharedPreferences.getInt("c_4_9", getResources().getInteger(R.integer.fc_4_9)));
        u_4.add(sharedPreferences.getInt("c_4_10", getResources().getInteger(R.integer.fc_4_10)));
        u_4.add(sharedPreferences.getInt("c_4_11", getResources().getInteger(R.integer.fc_4_11)));
        u_4.add(sharedPreferences.getInt("c_4_12", getResources().getInteger(R.integer.fc_4_12)));
        u_4.add(sharedPreferences.getInt("c_4_13", getResources().getInteger(R.integer.fc_4_13)));
        u_4.add(sharedPreferences.getInt("c_4_14", getResources().getInteger(R.integer.fc_4_14)));
        u_4.add(sharedPreferences.getInt("c_4_15", getResources().getInteger(R.integer.fc_4_15)));
        u_4.add(sharedPreferences.getInt("c_4_16", getResources().getInteger(R.integer.fc_4_16)));
        u_4.add(sharedPreferences.getInt("c_4_17", getResources().getInteger(R.integer.fc_4_17)));
        u_4.add(sharedPreferences.getInt("c_4_18", getResources().getInteger(R.integer.fc_4_18)));

        u_5.add(sharedPreferences.getInt("c_5_1", getResources().getInteger(R.integer.fc_5_1)));
        u_5.add(sharedPreferences.getInt("c_5_2", getResources().getInteger(R.integer.fc_5_2)));
        u_5.add(sharedPreferences.getInt("c_5_3", getResources().getInteger(R.integer.fc_5_3)));
        u_5.add(sharedPreferences.getInt("c_5_4", getResources().getInteger(R.integer.fc_5_4)));
        u_5.add(sharedPreferences.getInt("c_5_5", getResources().getInteger(R.integer.fc_5_5)));
        u_5.add(sharedPreferences.getInt("c_5_6", getResources().getInteger(R.integer.fc_5_6)));
        u_5.add(sharedPreferences.getInt("c_5_7", getResources().getInteger(R.integer.fc_5_7)));
        u_5.add(sharedPreferences.getInt("c_5_8", getResources().getInteger(R.integer.fc_5_8)));
        u_5.add(sharedPreferences.getInt("c_5_9", getResources().getInteger(R.integer.fc_5_9)));
        u_5.add(sharedPreferences.getInt("c_5_10", getResources().getInteger(R.integer.fc_5_10)));
        u_5.add(sharedPreferences.getInt("c_5_11", getResources().getInteger(R.integer.fc_5_11)));
        u_5.add(sharedPreferences.getInt("c_5_12", getResources().getInteger(R.integer.fc_5_12)));

        u_6.add(sharedPreferences.getInt("c_6_1", getResources().getInteger(R.integer.fc_6_1)));
        u_6.add(sharedPreferences.getInt("c_6_2", getResources().getInteger(R.integer.fc_6_2)));
        u_6.add(sharedPreferences.getInt("c_6_3", getResources().getInteger(R.integer.fc_6_3)));
        u_6.add(sharedPreferences.getInt("c_6_4", getResources().getInteger(R.integer.fc_6_4)));
        u_6.add(sharedPreferences.getInt("c_6_5", getResources().getInteger(R.integer.fc_6_5)));
        u_6.add(sharedPreferences.getInt("c_6_6", getResources().getInteger(R.integer.fc_6_6)));
        u_6.add(sharedPreferences.getInt("c_6_7", getResources().getInteger(R.integer.fc_6_7)));
        u_6.add(sharedPreferences.getInt("c_6_8", getResources().getInteger(R.integer.fc_6_8)));

        u_7.add(sharedPreferences.getInt("c_7_1", getResources().getInteger(R.integer.fc_7_1)));
        u_7.add(sharedPreferences.getInt("c_7_2", getResources().getInteger(R.integer.fc_7_2)));
        u_7.add(sharedPreferences.getInt("c_7_3", getResources().getInteger(R.integer.fc_7_3)));
        u_7.add(sharedPreferences.getInt("c_7_4", getResources().getInteger(R.integer.fc_7_4)));
        u_7.add(sharedPreferences.getInt("c_7_5", getResources().getInteger(R.integer.fc_7_5)));
        u_7.add(sharedPreferences.getInt("c_7_6", getResources().getInteger(R.integer.fc_7_6)));
        u_7.add(sharedPreferences.getInt("c_7_7", getResources().getInteger(R.integer.fc_7_7)));
        u_7.add(sharedPreferences.getInt("c_7_8", getResources().getInteger(R.integer.fc_7_8)));
        u_7.add(sharedPreferences.getInt("c_7_9", getResources().getInteger(R.integer.fc_7_9)));
        u_7.add(sharedPreferences.getInt("c_7_10", getResources().getInteger(R.integer.fc_7_10)));
        u_7.add(sharedPreferences.getInt("c_7_11", getResources().getInteger(R.integer.fc_7_11)));
        u_7.add(sharedPreferences.getInt("c_7_12", getResources().getInteger(R.integer.fc_7_12)));
        u_7.add(sharedPreferences.getInt("c_7_13", getResources().getInteger(R.integer.fc_7_13)));
        u_7.add(sharedPreferences.getInt("c_7_14", getResources().getInteger(R.integer.fc_7_14)));
        u_7.add(sharedPreferences.getInt("c_7_15", getResources().getInteger(R.integer.fc_7_15)));
        u_7.add(sharedPreferences.getInt("c_7_16", getResources().getInteger(R.integer.fc_7_16)));
        u_7.add(sharedPreferences.getInt("c_7_17", getResources().getInteger(R.integer.fc_7_17)));

        // Categories 8 to 14 follow the makeup pattern: a fixed 1 for the "delete" slot, then one
        // flag for each item from c_N_1 upward.
        u_8.add(1);
        u_8.add(sharedPreferences.getInt("c_8_1", getResources().getInteger(R.integer.fc_8_1)));
        u_8.add(sharedPreferences.getInt("c_8_2", getResources().getInteger(R.integer.fc_8_2)));
        u_8.add(sharedPreferences.getInt("c_8_3", getResources().getInteger(R.integer.fc_8_3)));
        u_8.add(sharedPreferences.getInt("c_8_4", getResources().getInteger(R.integer.fc_8_4)));
        u_8.add(sharedPreferences.getInt("c_8_5", getResources().getInteger(R.integer.fc_8_5)));
        u_8.add(sharedPreferences.getInt("c_8_6", getResources().getInteger(R.integer.fc_8_6)));
        u_8.add(sharedPreferences.getInt("c_8_7", getResources().getInteger(R.integer.fc_8_7)));
        u_8.add(sharedPreferences.getInt("c_8_8", getResources().getInteger(R.integer.fc_8_8)));
        u_8.add(sharedPreferences.getInt("c_8_9", getResources().getInteger(R.integer.fc_8_9)));
        u_8.add(sharedPreferences.getInt("c_8_10", getResources().getInteger(R.integer.fc_8_10)));
        u_8.add(sharedPreferences.getInt("c_8_11", getResources().getInteger(R.integer.fc_8_11)));
        u_8.add(sharedPreferences.getInt("c_8_12", getResources().getInteger(R.integer.fc_8_12)));
        u_8.add(sharedPreferences.getInt("c_8_13", getResources().getInteger(R.integer.fc_8_13)));
        u_8.add(sharedPreferences.getInt("c_8_14", getResources().getInteger(R.integer.fc_8_14)));

        u_9.add(1);
        u_9.add(sharedPreferences.getInt("c_9_1", getResources().getInteger(R.integer.fc_9_1)));
        u_9.add(sharedPreferences.getInt("c_9_2", getResources().getInteger(R.integer.fc_9_2)));
        u_9.add(sharedPreferences.getInt("c_9_3", getResources().getInteger(R.integer.fc_9_3)));
        u_9.add(sharedPreferences.getInt("c_9_4", getResources().getInteger(R.integer.fc_9_4)));

        u_10.add(1);
        u_10.add(sharedPreferences.getInt("c_10_1", getResources().getInteger(R.integer.fc_10_1)));
        u_10.add(sharedPreferences.getInt("c_10_2", getResources().getInteger(R.integer.fc_10_2)));
        u_10.add(sharedPreferences.getInt("c_10_3", getResources().getInteger(R.integer.fc_10_3)));
        u_10.add(sharedPreferences.getInt("c_10_4", getResources().getInteger(R.integer.fc_10_4)));
        u_10.add(sharedPreferences.getInt("c_10_5", getResources().getInteger(R.integer.fc_10_5)));
        u_10.add(sharedPreferences.getInt("c_10_6", getResources().getInteger(R.integer.fc_10_6)));
        u_10.add(sharedPreferences.getInt("c_10_7", getResources().getInteger(R.integer.fc_10_7)));

        u_11.add(1);
        u_11.add(sharedPreferences.getInt("c_11_1", getResources().getInteger(R.integer.fc_11_1)));
        u_11.add(sharedPreferences.getInt("c_11_2", getResources().getInteger(R.integer.fc_11_2)));
        u_11.add(sharedPreferences.getInt("c_11_3", getResources().getInteger(R.integer.fc_11_3)));
        u_11.add(sharedPreferences.getInt("c_11_4", getResources().getInteger(R.integer.fc_11_4)));
        u_11.add(sharedPreferences.getInt("c_11_5", getResources().getInteger(R.integer.fc_11_5)));
        u_11.add(sharedPreferences.getInt("c_11_6", getResources().getInteger(R.integer.fc_11_6)));

        u_12.add(1);
        u_12.add(sharedPreferences.getInt("c_12_1", getResources().getInteger(R.integer.fc_12_1)));
        u_12.add(sharedPreferences.getInt("c_12_2", getResources().getInteger(R.integer.fc_12_2)));
        u_12.add(sharedPreferences.getInt("c_12_3", getResources().getInteger(R.integer.fc_12_3)));
        u_12.add(sharedPreferences.getInt("c_12_4", getResources().getInteger(R.integer.fc_12_4)));
        u_12.add(sharedPreferences.getInt("c_12_5", getResources().getInteger(R.integer.fc_12_5)));

        u_13.add(1);
        u_13.add(sharedPreferences.getInt("c_13_1", getResources().getInteger(R.integer.fc_13_1)));
        u_13.add(sharedPreferences.getInt("c_13_2", getResources().getInteger(R.integer.fc_13_2)));
        u_13.add(sharedPreferences.getInt("c_13_3", getResources().getInteger(R.integer.fc_13_3)));
        u_13.add(sharedPreferences.getInt("c_13_4", getResources().getInteger(R.integer.fc_13_4)));
        u_13.add(sharedPreferences.getInt("c_13_5", getResources().getInteger(R.integer.fc_13_5)));
        u_13.add(sharedPreferences.getInt("c_13_6", getResources().getInteger(R.integer.fc_13_6)));
        u_13.add(sharedPreferences.getInt("c_13_7", getResources().getInteger(R.integer.fc_13_7)));
        u_13.add(sharedPreferences.getInt("c_13_8", getResources().getInteger(R.integer.fc_13_8)));
        u_13.add(sharedPreferences.getInt("c_13_9", getResources().getInteger(R.integer.fc_13_9)));
        u_13.add(sharedPreferences.getInt("c_13_10", getResources().getInteger(R.integer.fc_13_10)));

        u_14.add(1);
        u_14.add(sharedPreferences.getInt("c_14_1", getResources().getInteger(R.integer.fc_14_1)));
        u_14.add(sharedPreferences.getInt("c_14_2", getResources().getInteger(R.integer.fc_14_2)));
        u_14.add(sharedPreferences.getInt("c_14_3", getResources().getInteger(R.integer.fc_14_3)));
        u_14.add(sharedPreferences.getInt("c_14_4", getResources().getInteger(R.integer.fc_14_4)));
        u_14.add(sharedPreferences.getInt("c_14_5", getResources().getInteger(R.integer.fc_14_5)));

        // Each adapter pairs the item names of one category with its flags; the position in
        // femaleItemsList is the category index, which both onRewarded and current_layer rely on.
        femaleItemsList.add(new AdapterFemaleItems(this, list_1, u_1));
        femaleItemsList.add(new AdapterFemaleItems(this, list_2, u_2));
        femaleItemsList.add(new AdapterFemaleItems(this, list_3, u_3));
        femaleItemsList.add(new AdapterFemaleItems(this, list_4, u_4));
        femaleItemsList.add(new AdapterFemaleItems(this, list_5, u_5));
        femaleItemsList.add(new AdapterFemaleItems(this, list_6, u_6));
        femaleItemsList.add(new AdapterFemaleItems(this, list_7, u_7));
        femaleItemsList.add(new AdapterFemaleItems(this, list_8, u_8));
        femaleItemsList.add(new AdapterFemaleItems(this, list_9, u_9));
        femaleItemsList.add(new AdapterFemaleItems(this, list_10, u_10));
        femaleItemsList.add(new AdapterFemaleItems(this, list_11, u_11));
        femaleItemsList.add(new AdapterFemaleItems(this, list_12, u_12));
        femaleItemsList.add(new AdapterFemaleItems(this, list_13, u_13));
        femaleItemsList.add(new AdapterFemaleItems(this, list_14, u_14));

        // The items row starts on the background list, in line with current_layer being 0.
        items.setAdapter(femaleItemsList.get(0));
    }

    /**
     * Collects drawable names that contain "font" anywhere in the name, in the order getFields
     * returns; the text dialog hands this list to AdapterFontFemale.
     */
    public void getFonts() {
        Field[] fields = R.drawable.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().contains("font")) {
                font_list.add(fields[i].getName());
            }
        }
    }

    /**
     * Collects drawable names that contain "sticker_" for the sticker picker grid.
     */
    public void getStickers() {
        Field[] fields = R.drawable.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().contains("sticker_")) {
                sticker_list.add(fields[i].getName());
            }
        }
    }

    /**
     * Builds a palette with four levels per channel, 0, 80, 160 and 240, since the next step to
     * 320 fails the test against 255. That gives 4 × 4 × 4 = 64 opaque colours, with red in the
     * outer loop: the first is black (0,0,0), the second is (0,0,80), and the 64th is
     * (240,240,240).
     */
    public void makeColors() {
        for (int i = 0; i < 255; i += 80) {
            for (int j = 0; j < 255; j += 80) {
                for (int k = 0; k < 255; k += 80) {
                    int alpha = 255;
                    int red = i;
                    int green = j;
                    int blue = k;
                    int color = Color.argb(alpha, red, green, blue);
                    color_list.add(color);
                }
            }
        }
        // Pure white, with 255 in each channel, cannot come out of the loops, so it is added last
        // as the 65th colour.
        color_list.add(Color.WHITE);
    }

    /**
     * Wires the six toolbar buttons: leave the screen, random figure, finish, add text, add
     * sticker and delete the last added view.
     */
    private void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before leaving, using the shared my_dialog layout with its ad label hidden.
                AlertDialog.Builder builder = new AlertDialog.Builder(FemaleActivity.this);
                final ViewGroup container = findViewById(android.R.id.content);
                // The content view is passed only so that the inflated layout gets proper layout
                // params; false keeps it out of the activity's own hierarchy, because the dialog
                // shows it instead.
                View view = LayoutInflater.from(v.getContext()).inflate(R.layout.my_dialog, container, false);
                builder.setView(view);
                final AlertDialog alertDialog = builder.create();

                TextView ad = view.findViewById(R.id.ad);
                ad.setVisibility(View.GONE);
                TextView title = view.findViewById(R.id.title);
                title.setText(getResources().getString(R.string.exit));

                final ImageView yes = view.findViewById(R.id.yes);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // NEW_TASK with CLEAR_TASK empties the task, this activity included, and
                        // starts HomeActivity as the only screen in it.
                        Intent intent = new Intent(FemaleActivity.this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // The ad for the Back placement is requested after HomeActivity has been
                        // started, so it appears over the home screen.
                        if (WebelinxAdManager.getInstance() != null) {
                            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                        }
                        alertDialog.dismiss();
                    }
                });
                final ImageView no = view.findViewById(R.id.no);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // With pref null or lang not set, the dialog keeps the English title set above and
                // the layout's own button images.
                try {
                    if (HomeActivity.pref.getString("lang", "").equals("en")) {
                        yes.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn));
                        no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn));
                        title.setText(getResources().getString(R.string.exit));
                    } else if (HomeActivity.pref.getString("lang", "").equals("por")) {
                        yes.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn_por));
                        no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn_por));
                        title.setText(getResources().getString(R.string.exit_por));
                    }
                } catch (NullPointerException e) {
                }
                alertDialog.show();
            }
        });

        predefined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap draws a new random background, skin, eyes, mouth, eyebrows and hair;
                // layers 2 and 7 to 13 keep whatever they already hold.
                methodPredefined();
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders full_picture, meaning the figure plus every text and sticker on it, into
                // finalBitmap before the next activity starts.
                finalBitmap = Bitmap.createBitmap(loadBitmapFromView(full_picture));
                startActivity(new Intent(FemaleActivity.this, FemaleFinishActivity.class));

                if (WebelinxAdManager.getInstance() != null) {
                    WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                }
            }
        });

        add_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a new text dialog on each tap; the style choices below are local to this
                // dialog and are read only when done is pressed.
                AlertDialog.Builder builder = new AlertDialog.Builder(FemaleActivity.this);
                ViewGroup container = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.text_dialog, container, false);
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                final EditText text_input = dialogView.findViewById(R.id.text_input);

                final ImageView normal = dialogView.findViewById(R.id.normal);
                final ImageView bold = dialogView.findViewById(R.id.bold);
                final ImageView italic = dialogView.findViewById(R.id.italic);
                final ImageView bold_italic = dialogView.findViewById(R.id.bold_italic);
                final ImageView normal_checked = dialogView.findViewById(R.id.normal_checked);
                final ImageView bold_checked = dialogView.findViewById(R.id.bold_checked);
                final ImageView italic_checked = dialogView.findViewById(R.id.italic_checked);
                final ImageView bold_italic_checked = dialogView.findViewById(R.id.bold_italic_checked);

                // The four style buttons act as a radio group: each tap shows its own check mark
                // and hides the other three, so at most one is visible.
                normal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        normal_checked.setVisibility(View.VISIBLE);
                        bold_checked.setVisibility(View.GONE);
                        italic_checked.setVisibility(View.GONE);
                        bold_italic_checked.setVisibility(View.GONE);
                    }
                });
                bold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        normal_checked.setVisibility(View.GONE);
                        bold_checked.setVisibility(View.VISIBLE);
                        italic_checked.setVisibility(View.GONE);
                        bold_italic_checked.setVisibility(View.GONE);
                    }
                });
                italic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        normal_checked.setVisibility(View.GONE);
                        bold_checked.setVisibility(View.GONE);
                        italic_checked.setVisibility(View.VISIBLE);
                        bold_italic_checked.setVisibility(View.GONE);
                    }
                });
                bold_italic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        normal_checked.setVisibility(View.GONE);
                        bold_checked.setVisibility(View.GONE);
                        italic_checked.setVisibility(View.GONE);
                        bold_italic_checked.setVisibility(View.VISIBLE);
                    }
                });

                // The font and colour selections start again at index 0 each time the dialog
                // opens.
                current_font = 0;

                RecyclerView font_holder = dialogView.findViewById(R.id.font_holder);
                font_holder.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
                AdapterFontFemale adapterFont = new AdapterFontFemale(view.getContext(), font_list);
                font_holder.setAdapter(adapterFont);

                current_color = 0;

                RecyclerView color_holder = dialogView.findViewById(R.id.color_holder);
                color_holder.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
                // The palette from makeColors is shared with the adapter; the existing comment on
                // the done handler explains how text_color gets its first value.
                AdapterColorFemale adapterColor = new AdapterColorFemale(view.getContext(), color_list);
                color_holder.setAdapter(adapterColor);

                final SeekBar size = dialogView.findViewById(R.id.size_seek_bar);
                // Tints the track and the thumb black; SRC_IN keeps their shape and replaces their
                // colour.
                size.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

                size.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

                // Default font for this dialog; it is set again on every opening, so a font picked
                // in an earlier dialog does not carry over.
                fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/BLADRMF_.TTF");
                final ImageView done = dialogView.findViewById(R.id.done);
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new TextView is added to full_picture on each done. Being the last
                        // child, it is drawn on top of everything else, and the delete button
                        // removes it first.
                        final TextView text = new TextView(FemaleActivity.this);
                        full_picture.addView(text);
                        // One space on each side pads the text, so "Hi" becomes " Hi ".
                        text.setText(" " + text_input.getText().toString() + " ");
                        // Every added text can be dragged; MyTouchListener starts the drag and
                        // MyDragListener on full_picture places it.
                        text.setOnTouchListener(new MyTouchListener());
                        // The slider offsets the size by 10, so progress 0 gives 10 sp and
                        // progress 30 gives 40 sp.
                        text.setTextSize(size.getProgress() + 10);

                        // text_color is the first colour, which AdapterColorFemale sets when the
                        // dialog opens, unless another colour was tapped since.
                        text.setTextColor(text_color);
                        text.setTypeface(fontTypeface);

                        // If no check mark is visible, the style is left as the font's own.
                        if (normal_checked.getVisibility() == View.VISIBLE) {
                            text.setTypeface(text.getTypeface(), Typeface.NORMAL);
                        } else if (bold_checked.getVisibility() == View.VISIBLE) {
                            text.setTypeface(text.getTypeface(), Typeface.BOLD);
                        } else if (italic_checked.getVisibility() == View.VISIBLE) {
                            // The italic styles get one more trailing space, which gives the
                            // slanted last letter room before the view's edge.
                            text.setTypeface(text.getTypeface(), Typeface.ITALIC);
                            text.setText(text.getText() + " ");
                        } else if (bold_italic_checked.getVisibility() == View.VISIBLE) {
                            text.setTypeface(text.getTypeface(), Typeface.BOLD_ITALIC);
                            text.setText(text.getText() + " ");
                        }
                        alertDialog.dismiss();
                    }
                });
                // Cancel closes the dialog without adding anything to full_picture.
                final ImageView cancel = dialogView.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                try {
                    if (HomeActivity.pref.getString("lang", "").equals("en")) {
                        cancel.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cancel));
                        done.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.done));
                        text_input.setHint(getResources().getString(R.string.hint));
                    } else if (HomeActivity.pref.getString("lang", "").equals("por")) {
                        cancel.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cancel_por));
                        done.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.done_por));
                        text_input.setHint(getResources().getString(R.string.hint_por));
                    }
                } catch (NullPointerException e) {
                }
                alertDialog.show();
            }
        });

        add_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FemaleActivity.this);
                ViewGroup container = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.sticker_dialog, container, false);
                builder.setView(dialogView);
                // Kept in a static field, so the dialog open at any moment can be reached from
                // outside this click handler.
                stickerDialog = builder.create();

                ImageView close = dialogView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stickerDialog.dismiss();
                    }
                });

                final RecyclerView recyclerView = dialogView.findViewById(R.id.sticker_holder);
                // With horizontal orientation the span count is the number of rows, so stickers
                // fill two rows and scroll sideways.
                int number = 2;
                int orientation = GridLayoutManager.HORIZONTAL;
                boolean reverseLayout = false;

                recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), number, orientation, reverseLayout));
                // The adapter gets the application context, not the activity.
                final AdapterStickersFemale adapterStickers = new AdapterStickersFemale(getApplicationContext(), sticker_list);
                recyclerView.setAdapter(adapterStickers);

                stickerDialog.show();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 of full_picture is never removed, so the bottom child stays in place;
                // only views stacked after it can go. A view that was dragged and dropped is added
                // again at the end, so it becomes the next one delete removes.
                if (full_picture.getChildCount() > 1) {
                    // The view is hidden before it is removed, so it disappears right away even
                    // before the next layout.
                    full_picture.getChildAt(full_picture.getChildCount() - 1).setVisibility(View.GONE);
                    full_picture.removeView(full_picture.getChildAt(full_picture.getChildCount() - 1));
                }
            }
        });

    }

    /**
     * Fills six layers of customView with random choices: background, skin, eyes, mouth, eyebrows
     * and hair, at layers 0, 1, 3, 4, 5 and 6. Each list holds preview names such as
     * "p_girl_hair_05"; dropping the first two characters gives the full-size drawable
     * "girl_hair_05", which Glide loads asynchronously. Every success or fallback path scales the
     * bitmap to screen_width by screen_height and redraws the view. list_1 and list_4 to list_7
     * each need at least two entries, and list_2 at least one, or nextInt throws.
     */
    private void methodPredefined() {
        // The static size can still be 0 if this runs before setWidthAndHeight, and
        // createScaledBitmap rejects a zero width or height.
        if (screen_width == 0 || screen_height == 0) {
            setWidthAndHeight();
        }
        Random random = new Random();
        // The index runs from 0 to size - 2; with 10 backgrounds, nextInt(9) gives 0 to 8.
        int index = random.nextInt(list_1.size() - 1);
        try {
            // getIdentifier returns 0 when no drawable has the stripped name.
            Glide
                    .with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(list_1.get(index).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The cast expects a BitmapDrawable from the decoded drawable
                            // resource; the layer holds a bitmap at the fixed layer size, not at
                            // the source size.
                            customView.layers.set(0, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                            customView.invalidate();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // On failure the first background image is decoded directly and used
                            // instead, so the layer still gets a picture.
                            customView.layers.set(0, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bgd_01), screen_width, screen_height, true));
                            customView.invalidate();
                        }

                        // Nothing is released when Glide clears the target: the scaled bitmap
                        // already lives in customView.layers.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (OutOfMemoryError e) {
        }

        // The skin index can be any entry, 0 to size - 1, and it is also kept in skinColor.
        index = skinColor = random.nextInt(list_2.size());
        try {
            Glide
                    .with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(list_2.get(index).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            customView.layers.set(1, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                            customView.invalidate();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            customView.layers.set(1, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_skin_01), screen_width, screen_height, true));
                            customView.invalidate();
                            // skinColor is set back to 0 so that it is 0 whenever the fallback
                            // image girl_skin_01 is on screen.
                            skinColor = 0;
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (OutOfMemoryError e) {
        }

        // Eyes use the same range as the background, 0 to size - 2; with 18 eye items, nextInt(17)
        // gives 0 to 16.
        index = random.nextInt(list_4.size() - 1);
        try {
            Glide
                    .with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(list_4.get(index).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Here the OutOfMemoryError is caught inside the callback as well,
                            // because the scaling runs when the load finishes, not inside the
                            // outer try.
                            try {
                                customView.layers.set(3, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                                customView.invalidate();
                            } catch (OutOfMemoryError e) {

                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            customView.layers.set(3, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_eyes_01), screen_width, screen_height, true));
                            customView.invalidate();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (OutOfMemoryError e) {
        }

        // Mouth, eyebrows and hair add 1, so index 0 is never drawn: with 12 mouth items,
        // nextInt(11) + 1 gives 1 to 11.
        index = random.nextInt(list_5.size() - 1) + 1;
        try {
            Glide
                    .with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(list_5.get(index).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                customView.layers.set(4, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                                customView.invalidate();
                            } catch (OutOfMemoryError e) {

                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            customView.layers.set(4, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_mouth_01), screen_width, screen_height, true));
                            customView.invalidate();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (OutOfMemoryError e) {
        }

        // Eyebrows: with 8 items the range is 1 to 7.
        index = random.nextInt(list_6.size() - 1) + 1;
        try {
            Glide
                    .with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(list_6.get(index).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            customView.layers.set(5, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                            customView.invalidate();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            customView.layers.set(5, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_eyebrows_01), screen_width, screen_height, true));
                            customView.invalidate();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (OutOfMemoryError e) {
        }

        // Hair: with 17 items the range is 1 to 16.
        index = random.nextInt(list_7.size() - 1) + 1;
        try {
            Glide
                    .with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(list_7.get(index).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            customView.layers.set(6, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                            customView.invalidate();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            customView.layers.set(6, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_hair_01), screen_width, screen_height, true));
                            customView.invalidate();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the view's current size. When the view has not
     * been measured yet and its width or height is 0, no bitmap is made and null is returned.
     */
    public Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = null;
        if (w > 0 && h > 0) {
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            // Lays the view out again at its own size at the origin, so it draws from (0,0) on the
            // canvas and not at its position in the parent.
            view.layout(0, 0, view.getWidth(), view.getHeight());
            // draw also paints the children, so the bitmap holds customView together with every
            // text and sticker view above it.
            view.draw(c);
        }
        return bmp;
    }

    /**
     * Starts a drag on a finger press; placing the view is done by MyDragListener on full_picture.
     */
    public static class MyTouchListener extends AppCompatActivity implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // The clip data is empty; the dragged view travels as the local state, which is
                // what the drop handler reads.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                // The view itself is the local state, so the listener can move this exact object;
                // flag 0 keeps the drag inside this app.
                view.startDrag(data, shadowBuilder, view, 0);
                // The view is hidden while its shadow moves; MyDragListener makes it visible again
                // when the drag ends.
                view.setVisibility(View.INVISIBLE);
                // Returning true consumes the press; every other action returns false and passes
                // on.
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Moves the dragged view to the drop point on full_picture and shows it again when the drag
     * ends.
     */
    public static class MyDragListener implements View.OnDragListener {
        Drawable enterShape;
        Drawable normalShape;

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Returning true for ACTION_DRAG_STARTED, through the shared return at the end, is
            // what keeps this listener receiving the later events of the same drag.
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                // A drop detaches the view from its parent and adds it to the container as its
                // last child, which puts it above all other children.
                case DragEvent.ACTION_DROP:
                    try {
                        View view = (View) event.getLocalState();
                        ViewGroup owner = (ViewGroup) view.getParent();
                        owner.removeView(view);
                        // The cast assumes that this listener is set on a ConstraintLayout, such
                        // as full_picture.
                        ConstraintLayout container = (ConstraintLayout) v;
                        container.addView(view);
                        // Centres the view on the drop point: a 200 × 80 view dropped at (500,
                        // 300) is placed at x = 400, y = 260. The halves use integer division, so
                        // an odd width of 201 gives 100.
                        view.setX(event.getX() - (view.getWidth() / 2));
                        view.setY(event.getY() - (view.getHeight() / 2));
                        view.setVisibility(View.VISIBLE);
                    } catch (NullPointerException e) {
                        // A null local state or parent lands here; the view is left where it was.
                        Toast.makeText(v.getContext(), "Try again later.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // A release outside full_picture brings no drop, so the hidden view shows
                    // again here where it was.
                    if (event.getLocalState() instanceof View) {
                        ((View) event.getLocalState()).setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            // Every event is accepted, including ACTION_DROP, which makes the drop count as
            // handled.
            return true;
        }
    }

    /**
     * Detaches the dropped view from its parent; it is not added anywhere else and is not shown
     * again here, so the view leaves the screen.
     */
    public static class dragDeleteListener implements View.OnDragListener {
        Drawable enterShape;
        Drawable normalShape;

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    // The local state is the view passed to startDrag by MyTouchListener.
                    View view = (View) event.getLocalState();
                    ViewGroup owner = (ViewGroup) view.getParent();
                    owner.removeView(view);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Back leaves without asking: the same task-clearing jump to HomeActivity and Back-placement
     * ad as the yes button in the exit dialog.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(FemaleActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * After each showing, a new ad is requested with the same unit ID, so one is ready for the
     * next unlock.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        rewardAd.loadAd(getApplicationContext().getString(R.string.AdMobReward), new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Grants the reward by writing 1 under the key that matches catToUnlock or itemToUnlock,
     * setting the same flag in memory and rebuilding the adapter, so the change shows at once. A
     * whole category sets fcat_(catToUnlock + 1); an item uses current_layer to choose the
     * category, and there is no branch for layer 1, whose items are all unlocked. The in-memory
     * set needs an index inside the list, or it throws.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Writes go through the sharedPreferences field, which points at femaleLocked, the file
        // getLists reads the flags from.
        editor = sharedPreferences.edit();

        if (itemToUnlock == 50) {
            // Category keys are numbered from 1, so catToUnlock 0 writes fcat_1 and catToUnlock 13
            // writes fcat_14.
            if (catToUnlock == 0)
                editor.putInt("fcat_1", 1);
            else if (catToUnlock == 1)
                editor.putInt("fcat_2", 1);
            else if (catToUnlock == 2)
                editor.putInt("fcat_3", 1);
            else if (catToUnlock == 3)
                editor.putInt("fcat_4", 1);
            else if (catToUnlock == 4)
                editor.putInt("fcat_5", 1);
            else if (catToUnlock == 5)
                editor.putInt("fcat_6", 1);
            else if (catToUnlock == 6)
                editor.putInt("fcat_7", 1);
            else if (catToUnlock == 7)
                editor.putInt("fcat_8", 1);
            else if (catToUnlock == 8)
                editor.putInt("fcat_9", 1);
            else if (catToUnlock == 9)
                editor.putInt("fcat_10", 1);
            else if (catToUnlock == 10)
                editor.putInt("fcat_11", 1);
            else if (catToUnlock == 11)
                editor.putInt("fcat_12", 1);
            else if (catToUnlock == 12)
                editor.putInt("fcat_13", 1);
            else if (catToUnlock == 13)
                editor.putInt("fcat_14", 1);

            // The new adapter gets the updated list, so the category icon shows as unlocked
            // without restarting the screen.
            fcat_unlocked.set(catToUnlock, 1);
            adapterFemaleCategories = new AdapterFemaleCategories(FemaleActivity.this, c_list, fcat_unlocked);
            categories.setAdapter(adapterFemaleCategories);
        } else {
            if (current_layer == 0) {
                // Backgrounds have no placeholder slot: index 0 writes c_1_1 and index 9 writes
                // c_1_10.
                if (itemToUnlock == 0)
                    editor.putInt("c_1_1", 1);
                else if (itemToUnlock == 1)
                    editor.putInt("c_1_2", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_1_3", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_1_4", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_1_5", 1);
                else if (itemToUnlock == 5)
                    editor.putInt("c_1_6", 1);
                else if (itemToUnlock == 6)
                    editor.putInt("c_1_7", 1);
                else if (itemToUnlock == 7)
                    editor.putInt("c_1_8", 1);
                else if (itemToUnlock == 8)
                    editor.putInt("c_1_9", 1);
                else if (itemToUnlock == 9)
                    editor.putInt("c_1_10", 1);

                u_1.set(itemToUnlock, 1);
                // The adapter at current_layer is replaced and shown at once, while the other
                // categories keep theirs.
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_1, u_1));
                items.setAdapter(femaleItemsList.get(current_layer));
            } else if (current_layer == 2) {
                // Makeup starts at index 1 because index 0 is the "delete" entry: tapping index 3
                // writes c_3_3 and sets u_3[3].
                if (itemToUnlock == 1)
                    editor.putInt("c_3_1", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_3_2", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_3_3", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_3_4", 1);
                else if (itemToUnlock == 5)
                    editor.putInt("c_3_5", 1);

                u_3.set(itemToUnlock, 1);
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_3, u_3));
                items.setAdapter(femaleItemsList.get(current_layer));
            } else if (current_layer == 3) {
                // Eyes, mouth, eyebrows and hair have no placeholder, so the key number is
                // itemToUnlock + 1: index 0 writes c_4_1 and index 17 writes c_4_18.
                if (itemToUnlock == 0)
                    editor.putInt("c_4_1", 1);
                else if (itemToUnlock == 1)
                    editor.putInt("c_4_2", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_4_3", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_4_4", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_4_5", 1);
                else if (itemToUnlock == 5)
                    editor.putInt("c_4_6", 1);
                else if (itemToUnlock == 6)
                    editor.putInt("c_4_7", 1);
                else if (itemToUnlock == 7)
                    editor.putInt("c_4_8", 1);
                else if (itemToUnlock == 8)
                    editor.putInt("c_4_9", 1);
                else if (itemToUnlock == 9)
                    editor.putInt("c_4_10", 1);
                else if (itemToUnlock == 10)
                    editor.putInt("c_4_11", 1);
                else if (itemToUnlock == 11)
                    editor.putInt("c_4_12", 1);
                else if (itemToUnlock == 12)
                    editor.putInt("c_4_13", 1);
                else if (itemToUnlock == 13)
                    editor.putInt("c_4_14", 1);
                else if (itemToUnlock == 14)
                    editor.putInt("c_4_15", 1);
                else if (itemToUnlock == 15)
                    editor.putInt("c_4_16", 1);
                else if (itemToUnlock == 16)
                    editor.putInt("c_4_17", 1);
                else if (itemToUnlock == 17)
                    editor.putInt("c_4_18", 1);

                u_4.set(itemToUnlock, 1);
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_4, u_4));
                items.setAdapter(femaleItemsList.get(current_layer));
            } else if (current_layer == 4) {
                // Mouth: index 11 writes c_5_12, the last of the 12.
                if (itemToUnlock == 0)
                    editor.putInt("c_5_1", 1);
                else if (itemToUnlock == 1)
                    editor.putInt("c_5_2", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_5_3", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_5_4", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_5_5", 1);
                else if (itemToUnlock == 5)
                    editor.putInt("c_5_6", 1);
                else if (itemToUnlock == 6)
                    editor.putInt("c_5_7", 1);
                else if (itemToUnlock == 7)
                    editor.putInt("c_5_8", 1);
                else if (itemToUnlock == 8)
                    editor.putInt("c_5_9", 1);
                else if (itemToUnlock == 9)
                    editor.putInt("c_5_10", 1);
                else if (itemToUnlock == 10)
                    editor.putInt("c_5_11", 1);
                else if (itemToUnlock == 11)
                    editor.putInt("c_5_12", 1);

                u_5.set(itemToUnlock, 1);
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_5, u_5));
                items.setAdapter(femaleItemsList.get(current_layer));
            } else if (current_layer == 5) {
                // Eyebrows: index 7 writes c_6_8, the last of the 8.
                if (itemToUnlock == 0)
                    editor.putInt("c_6_1", 1);
                else if (itemToUnlock == 1)
                    editor.putInt("c_6_2", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_6_3", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_6_4", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_6_5", 1);
                else if (itemToUnlock == 5)
                    editor.putInt("c_6_6", 1);
                else if (itemToUnlock == 6)
                    editor.putInt("c_6_7", 1);
                else if (itemToUnlock == 7)
                    editor.putInt("c_6_8", 1);

                u_6.set(itemToUnlock, 1);
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_6, u_6));
                items.setAdapter(femaleItemsList.get(current_layer));
            } else if (current_layer == 6) {
                // Hair: index 16 writes c_7_17, the last of the 17.
                if (itemToUnlock == 0)
                    editor.putInt("c_7_1", 1);
                else if (itemToUnlock == 1)
                    editor.putInt("c_7_2", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_7_3", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_7_4", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_7_5", 1);
                else if (itemToUnlock == 5)
                    editor.putInt("c_7_6", 1);
                else if (itemToUnlock == 6)
                    editor.putInt("c_7_7", 1);
                else if (itemToUnlock == 7)
                    editor.putInt("c_7_8", 1);
                else if (itemToUnlock == 8)
                    editor.putInt("c_7_9", 1);
                else if (itemToUnlock == 9)
                    editor.putInt("c_7_10", 1);
                else if (itemToUnlock == 10)
                    editor.putInt("c_7_11", 1);
                else if (itemToUnlock == 11)
                    editor.putInt("c_7_12", 1);
                else if (itemToUnlock == 12)
                    editor.putInt("c_7_13", 1);
                else if (itemToUnlock == 13)
                    editor.putInt("c_7_14", 1);
                else if (itemToUnlock == 14)
                    editor.putInt("c_7_15", 1);
                else if (itemToUnlock == 15)
                    editor.putInt("c_7_16", 1);
                else if (itemToUnlock == 16)
                    editor.putInt("c_7_17", 1);

                u_7.set(itemToUnlock, 1);
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_7, u_7));
                items.setAdapter(femaleItemsList.get(current_layer));
            } else if (current_layer == 7) {
                // Layers 7 to 13 follow the makeup pattern, with index N writing c_(layer + 1)_N,
                // because index 0 is the "delete" slot: in the mask list, index 14 writes c_8_14.
                if (itemToUnlock == 1)
                    editor.putInt("c_8_1", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_8_2", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_8_3", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_8_4", 1);
                else if (itemToUnlock == 5)
                    editor.putInt("c_8_5", 1);
                else if (itemToUnlock == 6)
                    editor.putInt("c_8_6", 1);
                else if (itemToUnlock == 7)
                    editor.putInt("c_8_7", 1);
                else if (itemToUnlock == 8)
                    editor.putInt("c_8_8", 1);
                else if (itemToUnlock == 9)
                    editor.putInt("c_8_9", 1);
                else if (itemToUnlock == 10)
                    editor.putInt("c_8_10", 1);
                else if (itemToUnlock == 11)
                    editor.putInt("c_8_11", 1);
                else if (itemToUnlock == 12)
                    editor.putInt("c_8_12", 1);
                else if (itemToUnlock == 13)
                    editor.putInt("c_8_13", 1);
                else if (itemToUnlock == 14)
                    editor.putInt("c_8_14", 1);

                u_8.set(itemToUnlock, 1);
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_8, u_8));
                items.setAdapter(femaleItemsList.get(current_layer));
            } else if (current_layer == 8) {
                // Earrings: indexes 1 to 4 write c_9_1 to c_9_4.
                if (itemToUnlock == 1)
                    editor.putInt("c_9_1", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_9_2", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_9_3", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_9_4", 1);

                u_9.set(itemToUnlock, 1);
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_9, u_9));
                items.setAdapter(femaleItemsList.get(current_layer));
            } else if (current_layer == 9) {
                // Glasses: indexes 1 to 7 write c_10_1 to c_10_7.
                if (itemToUnlock == 1)
                    editor.putInt("c_10_1", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_10_2", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_10_3", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_10_4", 1);
                else if (itemToUnlock == 5)
                    editor.putInt("c_10_5", 1);
                else if (itemToUnlock == 6)
                    editor.putInt("c_10_6", 1);
                else if (itemToUnlock == 7)
                    editor.putInt("c_10_7", 1);

                u_10.set(itemToUnlock, 1);
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_10, u_10));
                items.setAdapter(femaleItemsList.get(current_layer));
            } else if (current_layer == 10) {
                // Headphones: indexes 1 to 6 write c_11_1 to c_11_6.
                if (itemToUnlock == 1)
                    editor.putInt("c_11_1", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_11_2", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_11_3", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_11_4", 1);
                else if (itemToUnlock == 5)
                    editor.putInt("c_11_5", 1);
                else if (itemToUnlock == 6)
                    editor.putInt("c_11_6", 1);

                u_11.set(itemToUnlock, 1);
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_11, u_11));
                items.setAdapter(femaleItemsList.get(current_layer));
            } else if (current_layer == 11) {
                // Hats: indexes 1 to 5 write c_12_1 to c_12_5.
                if (itemToUnlock == 1)
                    editor.putInt("c_12_1", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_12_2", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_12_3", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_12_4", 1);
                else if (itemToUnlock == 5)
                    editor.putInt("c_12_5", 1);

                u_12.set(itemToUnlock, 1);
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_12, u_12));
                items.setAdapter(femaleItemsList.get(current_layer));
            } else if (current_layer == 12) {
                // Body: indexes 1 to 10 write c_13_1 to c_13_10.
                if (itemToUnlock == 1)
                    editor.putInt("c_13_1", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_13_2", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_13_3", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_13_4", 1);
                else if (itemToUnlock == 5)
                    editor.putInt("c_13_5", 1);
                else if (itemToUnlock == 6)
                    editor.putInt("c_13_6", 1);
                else if (itemToUnlock == 7)
                    editor.putInt("c_13_7", 1);
                else if (itemToUnlock == 8)
                    editor.putInt("c_13_8", 1);
                else if (itemToUnlock == 9)
                    editor.putInt("c_13_9", 1);
                else if (itemToUnlock == 10)
                    editor.putInt("c_13_10", 1);

                u_13.set(itemToUnlock, 1);
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_13, u_13));
                items.setAdapter(femaleItemsList.get(current_layer));
            } else if (current_layer == 13) {
                // Helmets: indexes 1 to 5 write c_14_1 to c_14_5.
                if (itemToUnlock == 1)
                    editor.putInt("c_14_1", 1);
                else if (itemToUnlock == 2)
                    editor.putInt("c_14_2", 1);
                else if (itemToUnlock == 3)
                    editor.putInt("c_14_3", 1);
                else if (itemToUnlock == 4)
                    editor.putInt("c_14_4", 1);
                else if (itemToUnlock == 5)
                    editor.putInt("c_14_5", 1);

                u_14.set(itemToUnlock, 1);
                femaleItemsList.set(current_layer, new AdapterFemaleItems(FemaleActivity.this, list_14, u_14));
                items.setAdapter(femaleItemsList.get(current_layer));
            }
        }
        // One apply saves the single key written above in the background; the in-memory flags and
        // the adapters are already up to date.
        editor.apply();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
