/*
 * Builds the male editor: onCreate sets up ads, the layer size and views, clears the shared
 * CustomView layers, then fills the category and item strips from the drawable names and stored
 * lock values. getLists runs again whenever locks change, after a rewarded video or an appUnlock
 * broadcast; it replaces all sixteen item adapters and the category strip, then shows
 * checked_category's adapter. A pending reward code in "eLocked" is shown once in rewardLay and
 * then cleared. The finished picture is captured from full_picture into the static finalBitmap
 * before FinishActivity starts.
 */
package com.example.myapplication;

import android.content.BroadcastReceiver;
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
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Male avatar editor. The figure is drawn from the layers of customView: AdapterCategories picks
 * the category, which sets the item strip and the layer, and AdapterItems draws an item on it.
 * Text goes on full_picture. Locks live in the "eLocked" preferences that
 * MaleNotificationAlarmReceiver writes, each key defaulting to the integer resource of the same
 * name; rewarded videos unlock there too.
 */
public class EditorActivity extends AppCompatActivity implements RewardedVideoAdListener, WebelinxAdManager.AdManagerListener {

    /**
     * Category icons in strip order. Position k shows adapter_(k+1) and is locked by
     * mcat_(k+1); flame and banner have no such key, so they are never locked.
     */
    static final String[] CATEGORIES = {"c_bgd", "c_skin", "c_eyes", "c_mouth", "c_animal", "c_beard", "c_hair",
            "c_mask", "c_body", "c_smoke", "c_headphones", "c_hat", "c_glasses", "c_helmet", "c_flame", "c_banner"};
    /**
     * What the thumbnail names of each category contain, in the same order, as ChallengeActivity
     * sorts them.
     */
    static final String[] ITEM_PREFIXES = {"p_bgd_", "p_skin_", "p_eyes_", "p_mouth", "p_animal", "p_beard", "p_hair",
            "p_mask", "p_body", "p_smoke", "p_headphones", "p_hat", "p_glasses", "p_helmet", "p_flame", "p_banner"};

    /**
     * These static views are set in init, so they refer to the most recently created editor.
     */
    public static RecyclerView categories;
    public static RecyclerView items;
    public static ConstraintLayout full_picture;
    public static CustomView customView;
    /**
     * checked_category is the strip position shown; current_layer the customView slot it draws on.
     */
    public static int checked_category, current_layer;
    /**
     * Each is set by getLists to the same object as adapters[0] to adapters[15], and is replaced
     * on every rebuild.
     */
    public static AdapterItems adapter_1, adapter_2, adapter_3, adapter_4, adapter_5, adapter_6, adapter_7, adapter_8,
            adapter_9, adapter_10, adapter_11, adapter_12, adapter_13, adapter_14, adapter_15, adapter_16;
    /**
     * The size every layer bitmap is scaled to: the display width and 850/720 of it.
     */
    public static int screen_width, screen_height;
    /**
     * The rewarded-video instance shared by this screen; onRewarded and onRewardedVideoAdClosed
     * act on its results.
     */
    public static RewardedVideoAd rewardAd;
    /**
     * The pending reward: itemToUnlock is an item position in checked_category, or 50 for the
     * whole category catToUnlock.
     */
    public static int itemToUnlock, catToUnlock;
    /**
     * current_font and current_color are reset to 0 each time the text dialog opens; in this class
     * text_color is only read, when Done colours the text.
     */
    public static int current_font, current_color, text_color;
    public static Typeface fontTypeface;
    /**
     * Set by the finish button just before FinishActivity is started.
     */
    public static Bitmap finalBitmap;

    /**
     * Indexed like CATEGORIES; getLists fills it in place, so its length stays 16.
     */
    AdapterItems[] adapters = new AdapterItems[CATEGORIES.length];
    /**
     * itemLists.get(k) holds category k's names, with "delete" first in every list but skin and
     * eyes.
     */
    ArrayList<ArrayList<String>> itemLists;
    ArrayList<String> font_list = new ArrayList<>();
    ArrayList<Integer> color_list = new ArrayList<>();
    SharedPreferences sharedPreferences;
    ImageView back, finish, add_text, delete, rewardPreview;
    ConstraintLayout rewardLay;
    private RelativeLayout banner;

    private ForegroundBackgroundListener mForegroundBackgroundListener;
    BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editor);

        // MaleNotificationAlarmReceiver notifies while the app is in the background and
        // broadcasts appUnlock while it runs; then this screen reloads and shows the reward.
        mForegroundBackgroundListener = new ForegroundBackgroundListener();
        // Added here and removed in onDestroy, so the observer lives only as long as this screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mForegroundBackgroundListener);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getLists();
                onNotificationReceived();
            }
        };
        // Only broadcasts whose action is the package name followed by "appUnlock" reach this
        // receiver; it is unregistered in onDestroy.
        registerReceiver(mReceiver, new IntentFilter(getPackageName() + "appUnlock"));
        SharedPreferences sh = getSharedPreferences("maleRewardPref", MODE_PRIVATE);
        // The alarm is started once: the flag in "maleRewardPref" stops later openings from
        // starting it again.
        if (!sh.getBoolean("alarmStarted", false)) {
            new MaleNotificationAlarmService().startNotificationAlarm(this);
            sh.edit().putBoolean("alarmStarted", true).apply();
        }

        initAds();
        setWidthAndHeight();
        // init must run before getLists, which sets adapters on the categories and items views
        // found there, and before onNotificationReceived, which uses rewardPreview.
        init();
        // Both fields are static and may hold values from an earlier editor, so each new one
        // starts on the first category and layer 0.
        checked_category = 0;
        current_layer = 0;
        getLists();
        getFonts();
        makeColors();
        onClick();
        // Shows any reward code left in "eLocked" since the last visit; getLists has already
        // opened sharedPreferences and built itemLists for it.
        onNotificationReceived();
    }

    @Override
    protected void onDestroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(mForegroundBackgroundListener);
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initAds() {
        // The manager is reached afterwards through getInstance, which is checked for null before
        // each use.
        new WebelinxAdManager(this, false);
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().setAdManagerListener(this);
        }
        MobileAds.initialize(this, getApplicationContext().getString(R.string.AdMobAppID));
        banner = findViewById(R.id.banner);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.bannerAd));
        adView.loadAd(new AdRequest.Builder().build());
        banner.addView(adView);
        // The rewarded video is requested up front so it can be ready when a locked item asks for
        // it.
        rewardAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardAd.setRewardedVideoAdListener(this);
        rewardAd.loadAd(getApplicationContext().getString(R.string.AdMobReward), new AdRequest.Builder().build());
    }

    public void setWidthAndHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screen_width = point.x;
        // Height keeps an 850 by 720 ratio with integer division: a 1080-pixel-wide display gives
        // 1080 * 850 / 720 = 1275.
        screen_height = screen_width * 850 / 720;
    }

    public void init() {
        // The layers are static and may still hold another screen's figure: a new one starts
        // empty, as in ChallengeActivity.
        for (int i = 0; i < CustomView.layers.size(); i++) {
            if (CustomView.layers.get(i) != null) {
                // Each bitmap is recycled, then its slot nulled, so no later draw reaches the
                // freed pixels.
                CustomView.layers.get(i).recycle();
                CustomView.layers.set(i, null);
            }
        }
        customView = findViewById(R.id.customView);
        full_picture = findViewById(R.id.full_picture);
        // FemaleActivity's drag listener moves dragged texts and stickers within this picture the
        // same way as on that screen.
        full_picture.setOnDragListener(new FemaleActivity.MyDragListener());
        back = findViewById(R.id.back);
        finish = findViewById(R.id.finish);
        add_text = findViewById(R.id.add_text);
        delete = findViewById(R.id.delete);
        categories = findViewById(R.id.categories);
        items = findViewById(R.id.items);
        categories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        items.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The catch covers a null HomeActivity.pref; then, as for any language other than "en" or
        // "por", the layout's default finish image stays.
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
        rewardLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere on the reward overlay closes it.
                rewardLay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the categories, the item lists from the drawable names and their locks from
     * "eLocked", and shows the items of checked_category.
     */
    public void getLists() {
        // Reopened on each call; unlockValue, onRewarded and onNotificationReceived read this
        // field, so getLists must run before them.
        sharedPreferences = getApplicationContext().getSharedPreferences("eLocked", MODE_PRIVATE);
        ArrayList<Integer> cat_unlocked = new ArrayList<>();
        itemLists = new ArrayList<>();
        for (int k = 0; k < CATEGORIES.length; k++) {
            cat_unlocked.add(unlockValue("mcat_" + (k + 1)));
            ArrayList<String> list = new ArrayList<>();
            // As in ChallengeActivity, every list but skin and eyes starts with "delete".
            if (k != 1 && k != 2) {
                list.add("delete");
            }
            itemLists.add(list);
        }
        // Reflection over R.drawable: each name joins the first category whose prefix it contains,
        // so a name matching two prefixes lands once, in the earlier one; Java does not guarantee
        // the order getFields returns.
        for (Field field : R.drawable.class.getFields()) {
            for (int k = 0; k < ITEM_PREFIXES.length; k++) {
                if (field.getName().contains(ITEM_PREFIXES[k])) {
                    itemLists.get(k).add(field.getName());
                    break;
                }
            }
        }
        for (int k = 0; k < CATEGORIES.length; k++) {
            ArrayList<Integer> unlocked = new ArrayList<>();
            for (int i = 0; i < itemLists.get(k).size(); i++) {
                // "delete" always gets 1, unlocked; every other item reads its key through
                // itemKey.
                unlocked.add(itemLists.get(k).get(i).equals("delete") ? 1 : unlockValue(itemKey(k, i)));
            }
            // New adapters on each call, so any lock state held by the previous ones is dropped.
            adapters[k] = new AdapterItems(this, itemLists.get(k), unlocked);
        }
        adapter_1 = adapters[0];
        adapter_2 = adapters[1];
        adapter_3 = adapters[2];
        adapter_4 = adapters[3];
        adapter_5 = adapters[4];
        adapter_6 = adapters[5];
        adapter_7 = adapters[6];
        adapter_8 = adapters[7];
        adapter_9 = adapters[8];
        adapter_10 = adapters[9];
        adapter_11 = adapters[10];
        adapter_12 = adapters[11];
        adapter_13 = adapters[12];
        adapter_14 = adapters[13];
        adapter_15 = adapters[14];
        adapter_16 = adapters[15];

        // The category strip gets its own copy of CATEGORIES, with cat_unlocked in the same order.
        categories.setAdapter(new AdapterCategories(this, new ArrayList<>(Arrays.asList(CATEGORIES)), cat_unlocked));
        // Shows the same category as before the rebuild, now with fresh locks.
        items.setAdapter(adapters[checked_category]);
    }

    /**
     * The lock key of item i in category k: c_(k+1)_m, where m counts the items from 1 and
     * "delete" is not counted.
     */
    private String itemKey(int k, int i) {
        // For example, in category 0 (with delete) i = 3 gives "c_1_3", while in category 1 (skin,
        // no delete) i = 0 gives "c_2_1".
        return "c_" + (k + 1) + "_" + (itemLists.get(k).get(0).equals("delete") ? i : i + 1);
    }

    /**
     * 1 is unlocked. A stored value wins, then the integer resource of the same name; an item
     * with no such resource is unlocked.
     */
    private int unlockValue(String key) {
        int id = getResources().getIdentifier(key, "integer", getPackageName());
        // getIdentifier returns 0 for a missing resource, which makes the default 1; a value
        // written with putInt replaces the resource value from then on.
        return sharedPreferences.getInt(key, id == 0 ? 1 : getResources().getInteger(id));
    }

    /**
     * Shows what the receiver unlocked last ("rewardItem": 1 to 14 a category, otherwise category
     * times 100 plus item number), then clears the code.
     */
    private void onNotificationReceived() {
        // 0 means no reward is waiting.
        int reward = sharedPreferences.getInt("rewardItem", 0);
        if (reward != 0) {
            String name;
            if (reward <= 14) {
                name = CATEGORIES[reward - 1];
            } else {
                // For 305: 305 / 100 - 1 = 2, eyes with no delete, and item 5 becomes index 4; for
                // 710: index 6, hair with delete, and item 10 stays index 10 because delete takes
                // index 0.
                ArrayList<String> list = itemLists.get(reward / 100 - 1);
                name = list.get(list.get(0).equals("delete") ? reward % 100 : reward % 100 - 1);
            }
            rewardPreview.setBackgroundResource(getResources().getIdentifier(name, "drawable", getPackageName()));
            rewardLay.setVisibility(View.VISIBLE);
            // Cleared after showing, so the same reward is not shown again on the next call.
            sharedPreferences.edit().putInt("rewardItem", 0).apply();
        }
    }

    /**
     * Every drawable whose name contains "font", for the text dialog's font strip.
     */
    public void getFonts() {
        for (Field field : R.drawable.class.getFields()) {
            if (field.getName().contains("font")) {
                font_list.add(field.getName());
            }
        }
    }

    /**
     * 64 opaque colours, each channel 0, 80, 160 or 240, then white.
     */
    public void makeColors() {
        // Steps of 80 below 255 give 0, 80, 160 and 240; red changes slowest and blue fastest, so
        // index 0 is black and index 63 is (240, 240, 240).
        for (int red = 0; red < 255; red += 80) {
            for (int green = 0; green < 255; green += 80) {
                for (int blue = 0; blue < 255; blue += 80) {
                    color_list.add(Color.argb(255, red, green, blue));
                }
            }
        }
        color_list.add(Color.WHITE);
    }

    private void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EditorActivity.this);
                // Inflated against the content view for its layout parameters but not attached,
                // since the dialog owns it.
                View view = LayoutInflater.from(v.getContext()).inflate(R.layout.my_dialog, findViewById(android.R.id.content), false);
                builder.setView(view);
                final AlertDialog alertDialog = builder.create();
                // The dialog layout's ad area is hidden for this exit prompt.
                view.findViewById(R.id.ad).setVisibility(View.GONE);
                TextView title = view.findViewById(R.id.title);
                title.setText(getResources().getString(R.string.exit));
                ImageView yes = view.findViewById(R.id.yes);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goHome();
                        alertDialog.dismiss();
                    }
                });
                ImageView no = view.findViewById(R.id.no);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                // A null HomeActivity.pref is caught, and then, as for any other language, the
                // layout's default buttons and the exit title set above stay.
                try {
                    if (HomeActivity.pref.getString("lang", "").equals("en")) {
                        yes.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn));
                        no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn));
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

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures full_picture, figure and texts alike, into finalBitmap before
                // FinishActivity starts.
                finalBitmap = Bitmap.createBitmap(loadBitmapFromView(full_picture));
                startActivity(new Intent(EditorActivity.this, FinishActivity.class));
                // The ad is shown after FinishActivity has been started, and only when the manager
                // exists.
                if (WebelinxAdManager.getInstance() != null) {
                    WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                }
            }
        });

        add_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog(v);
            }
        });

        // A tap removes the top child; dropping a dragged text here removes that one. Child 0,
        // the figure, stays.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (full_picture.getChildCount() > 1) {
                    full_picture.removeView(full_picture.getChildAt(full_picture.getChildCount() - 1));
                }
            }
        });
        delete.setOnDragListener(new FemaleActivity.dragDeleteListener());
    }

    /**
     * The text dialog: text, style, font, colour and size; Done puts the text on full_picture,
     * draggable.
     */
    private void showTextDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditorActivity.this);
        View view = LayoutInflater.from(v.getContext()).inflate(R.layout.text_dialog, findViewById(android.R.id.content), false);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        final EditText text_input = view.findViewById(R.id.text_input);

        // Index i is Typeface style i: NORMAL, BOLD, ITALIC, BOLD_ITALIC.
        int[] styles = {R.id.normal, R.id.bold, R.id.italic, R.id.bold_italic};
        final ImageView[] checks = {view.findViewById(R.id.normal_checked), view.findViewById(R.id.bold_checked),
                view.findViewById(R.id.italic_checked), view.findViewById(R.id.bold_italic_checked)};
        // A style tap shows only its own check and hides the rest, so at most one style is marked.
        for (int s = 0; s < styles.length; s++) {
            final int style = s;
            view.findViewById(styles[s]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int c = 0; c < checks.length; c++) {
                        checks[c].setVisibility(c == style ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }

        // current_font and current_color start at 0 for every new dialog.
        current_font = 0;
        RecyclerView font_holder = view.findViewById(R.id.font_holder);
        font_holder.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        font_holder.setAdapter(new AdapterFont(v.getContext(), font_list));
        current_color = 0;
        RecyclerView color_holder = view.findViewById(R.id.color_holder);
        color_holder.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        color_holder.setAdapter(new AdapterColor(v.getContext(), color_list));

        final SeekBar size = view.findViewById(R.id.size_seek_bar);
        size.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        size.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        // Reset on each dialog opening, so Done starts from this asset font whatever an earlier
        // dialog left in fontTypeface.
        fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/BLADRMF_.TTF");
        ImageView done = view.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView text = new TextView(EditorActivity.this);
                // Added last, above earlier children, so the delete button's tap removes the
                // newest text first.
                full_picture.addView(text);
                // A space is padded on each side of the typed text.
                text.setText(" " + text_input.getText().toString() + " ");
                text.setOnTouchListener(new FemaleActivity.MyTouchListener());
                // Progress plus 10, in sp: progress 0 gives 10sp, progress 20 gives 30sp.
                text.setTextSize(size.getProgress() + 10);
                text.setTextColor(text_color);
                text.setTypeface(fontTypeface);
                // Checks are scanned in style order and the first visible one wins; with none
                // visible the text keeps the font's own style.
                for (int style = 0; style < checks.length; style++) {
                    if (checks[style].getVisibility() == View.VISIBLE) {
                        // setTypeface(Typeface, int) derives the chosen style from the font just
                        // set.
                        text.setTypeface(text.getTypeface(), style);
                        // The italic styles get one more trailing space, so the slant is not cut.
                        if (style >= Typeface.ITALIC) {
                            text.setText(text.getText() + " ");
                        }
                        break;
                    }
                }
                alertDialog.dismiss();
            }
        });
        ImageView cancel = view.findViewById(R.id.cancel);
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

    /**
     * Draws view into a new bitmap of its size, or returns null before it is laid out.
     */
    public Bitmap loadBitmapFromView(View view) {
        Bitmap bmp = null;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // The view is laid out at its own size before draw, so the capture uses its current
            // bounds.
            view.layout(0, 0, view.getWidth(), view.getHeight());
            view.draw(new Canvas(bmp));
        }
        return bmp;
    }

    /**
     * Home in a new, cleared task, then the ad.
     */
    private void goHome() {
        Intent intent = new Intent(EditorActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves like the exit dialog's yes, without asking.
        goHome();
    }

    /**
     * Writes the unlock the video earned, then rebuilds the strips from the stored values.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // For an item, e.g. itemToUnlock 3 while checked_category is 0, itemKey gives "c_1_3".
        if (itemToUnlock == 50) {
            editor.putInt("mcat_" + (catToUnlock + 1), 1);
        } else {
            editor.putInt(itemKey(checked_category, itemToUnlock), 1);
        }
        editor.apply();
        // The rebuild is what brings the new value into the strips; old adapters keep the old
        // locks.
        getLists();
    }

    /**
     * A shown video is used up, so the next one is requested.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        rewardAd.loadAd(getApplicationContext().getString(R.string.AdMobReward), new AdRequest.Builder().build());
    }

    /**
     * The callbacks from here to the end are required by the two listener interfaces and do
     * nothing here.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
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
    public void onInterstitialShow(String tag) {
    }

    @Override
    public void onInterstitialClose(String tag) {
    }

    @Override
    public void onNativeLoaded(UnifiedNativeAd nativeAd) {
    }

    @Override
    public void onNativeClicked() {
    }
}
