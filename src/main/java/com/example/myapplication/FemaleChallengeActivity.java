/*
 * Builds two layered figures: a target in first_window with random parts chosen by difficulty, and
 * a second figure in second_window seeded with four random parts, whose filled slots calculate
 * later counts. Category names and per-category drawable names come from a scan of R.drawable.
 * They are shown through two horizontal RecyclerViews and kept in public static lists, where index
 * i matches layer slot i. Parts load asynchronously with Glide, are scaled to screen_width by
 * screen_height, stored in static layer slots and replaced by a fixed drawable when a load fails.
 * onCreate runs init, getCategoriesAndItems and setAdapters before the mode method and initPlayer,
 * which pick random indices from the filled lists. Pressing calculate shows a text image and
 * percentage chosen by difficulty and language, snapshots full_picture into finalBitmap and hands
 * over to FemaleChallengeFinishActivity.
 */
package com.example.myapplication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Implements the ad manager's listener so onCreate can register the activity with it; all of the
 * interface callbacks at the end of the class have empty bodies.
 */
public class FemaleChallengeActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener {
    /**
     * Adapter for the category strip, built from listOfCategories in setAdapters.
     */
    AdapterCategoriesFemaleChallenge adapterCategoriesFemaleChallenge;
    /**
     * items shows one adapter from listOfItemAdapters at a time, starting with index 0; categories
     * shows the fourteen category names. Both are static, so they can be reached without an
     * instance of this activity.
     */
    public static RecyclerView items, categories;
    /**
     * Snapshot of full_picture taken when calculate is pressed, just before
     * FemaleChallengeFinishActivity starts. It is static so it still holds the image after this
     * activity finishes on the next steps.
     */
    public static Bitmap finalBitmap;
    /**
     * Index i holds the adapter for list_(i+1), so it shares its index with listOfCategories and
     * with layer slot i in both figures.
     */
    public static ArrayList<AdapterItemsFemaleChallenge> listOfItemAdapters;
    /**
     * list_1 to list_14 hold drawable names per category, in the same order as listOfCategories.
     * bodyList1 to bodyList5 hold body drawables per colour and are read only by hardMode. init
     * recreates all of them and getCategoriesAndItems fills them once.
     */
    public static ArrayList<String> listOfCategories, list_1, list_2, list_3, list_4, list_5, list_6, list_7, list_8, list_9, list_10, list_11, list_12, list_13, list_14, bodyList1, bodyList2, bodyList3, bodyList4, bodyList5;
    /**
     * The figure whose non-null layer slots calculate counts. initPlayer seeds slots 1, 3, 4 and 6
     * of it.
     */
    public static CustomViewCopy second_window;
    /**
     * screen_width and screen_height are the target size for every loaded layer bitmap. skinColor
     * is the list_2 index of the skin initPlayer loaded, or 0 after a failed load. current_layer
     * is reset to 0 in init.
     */
    public static int current_layer = 0, screen_width, screen_height, skinColor;

    /**
     * The target figure, filled at random by easyMode, normalMode or hardMode depending on the
     * selected difficulty.
     */
    CustomView first_window;

    /**
     * The view that loadBitmapFromView renders into finalBitmap when calculate is pressed.
     */
    ConstraintLayout full_picture;
    /**
     * Receives the percentage text and bold italic style chosen in calculate.
     */
    TextView percent_holder;

    /**
     * Set in onCreate per difficulty: 3 for easy, 6 for normal, 9 for hard. It stays 0 when no
     * difficulty flag is set.
     */
    int limit;
    /**
     * back opens the exit dialog and calculate scores and leaves. doYourBest, textHolder and
     * mode_lvl show images that depend on the selected language or difficulty.
     */
    ImageView back, calculate, doYourBest, textHolder, mode_lvl;
    RelativeLayout banner;

    /**
     * Sets up the ads and screen size, builds the lists and adapters, draws the target for the
     * chosen difficulty and then the second figure, and finally localises the header image.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the window throws. Together
        // with FLAG_FULLSCREEN it removes the title bar and the status bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_female_challenge);

        // The ad manager is constructed here and then reached through getInstance. Every use of
        // getInstance in this class is null-checked first.
        new WebelinxAdManager(this, false);
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().setAdManagerListener(this);
            WebelinxAdManager.getInstance().getNativeAd();
        }

        // Both the AdMob app id and the banner unit id are read from string resources.
        MobileAds.initialize(FemaleChallengeActivity.this, this.getApplicationContext().getString(R.string.AdMobAppID));
        banner = findViewById(R.id.banner);
        AdView adView = new AdView(this);
        // SMART_BANNER sizes the ad to the screen width. The AdView is created in code and added
        // as a child of the banner RelativeLayout.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.bannerAd));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        banner.addView(adView);

        // Has to run before any Glide callback scales a bitmap, because createScaledBitmap rejects
        // a zero width or height.
        setWidthAndHeight();

        // init binds the views and creates the empty static lists. getCategoriesAndItems fills
        // those lists, so init has to run first.
        init();
        // Only attaches listeners; none of their code runs until the user taps.
        onClick();
        // getCategoriesAndItems must run before the mode methods and initPlayer, because they pick
        // random indices from the lists it fills. An empty list gives nextInt a bound below 1 and
        // throws.
        getCategoriesAndItems();
        // Hands the filled lists to the adapters, so it has to follow getCategoriesAndItems.
        setAdapters();

        // The first flag that is set wins, checked in the order easy, normal, hard. If none is
        // set, first_window gets no parts, limit stays 0 and mode_lvl keeps the image from the
        // layout.
        if(HomeActivity.FLAG_EASY){
            easyMode();
            limit = 3;
            // The default image is set before the language check. A null HomeActivity.pref is
            // caught below, and an unrecognised language matches neither branch, so both leave the
            // English image in place.
            mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.easy_btn));
            try{
                if(HomeActivity.pref.getString("lang", "").equals("en")){
                    mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.easy_btn));
                }else if(HomeActivity.pref.getString("lang", "").equals("por")){
                    mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.easy_btn_por));
                }
            }catch(NullPointerException n){}
        }
        else if(HomeActivity.FLAG_NORMAL){
            // Normal mode sets its image once and does no language lookup.
            normalMode();
            limit = 6;
            mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.normal_btn));
        }else if(HomeActivity.FLAG_HARD){
            hardMode();
            limit = 9;
            mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hard_btn));
            // Same pattern as the easy branch: the default hard image first, then the Portuguese
            // variant only when "lang" is "por".
            try{
                if(HomeActivity.pref.getString("lang", "").equals("en")){
                    mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hard_btn));
                }else if(HomeActivity.pref.getString("lang", "").equals("por")){
                    mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hard_btn_por));
                }
            }catch(NullPointerException n){}
        }

        // Fills second_window and does not depend on the difficulty. All Glide loads started by
        // the mode method and by this call finish asynchronously, in any order.
        initPlayer();

        doYourBest = findViewById(R.id.doYourBest);
        // A null HomeActivity.pref throws NullPointerException, which the catch absorbs.
        // doYourBest then keeps the image from the layout, as it also does for a language other
        // than "en" or "por".
        try{
            if(HomeActivity.pref.getString("lang", "").equals("en")){
                doYourBest.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_1));
            }else if(HomeActivity.pref.getString("lang", "").equals("por")){
                doYourBest.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_1_por));
            }
        }catch(NullPointerException n){}
    }

    /**
     * Each figure gets half the display width, and its height keeps a ratio of 850 to 1440 against
     * the full width. For a display 1080 pixels wide, screen_width is 540 and screen_height is 850
     * * 1080 / 1440 = 637 after integer division.
     */
    private void setWidthAndHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        screen_width = (size.x / 2);
        // Multiplying before dividing keeps the result; 850 / 1440 on its own is 0 in integer
        // arithmetic.
        screen_height = (850 * size.x / 1440);
    }


    /**
     * Binds the views, clears both figures' layers, recreates the static lists and resets
     * current_layer, putting the screen back into a fresh state on every onCreate.
     */
    private void init() {
        full_picture = findViewById(R.id.full_picture_plus_vs);
        textHolder = findViewById(R.id.textHolder);
        calculate = findViewById(R.id.calculate);
        banner = findViewById(R.id.banner);
        back = findViewById(R.id.back);
        items = findViewById(R.id.items);
        categories = findViewById(R.id.categories);

        // The layers are static: another screen's figures are emptied before these are built.
        Collections.fill(CustomView.layers, null);
        // fill only sets existing slots to null and keeps each list's size, so the fixed slot
        // indices used later (0 to 13) still exist.
        Collections.fill(CustomViewCopy.layers, null);
        first_window = new CustomView(this);
        second_window = new CustomViewCopy(this);

        first_window = findViewById(R.id.first_window);
        second_window = findViewById(R.id.second_window);

        // The lists are static and getCategoriesAndItems only appends to them. Creating new lists
        // on each onCreate keeps entries from an earlier visit from piling up.
        listOfCategories = new ArrayList<>();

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

        bodyList1 = new ArrayList<>();
        bodyList2 = new ArrayList<>();
        bodyList3 = new ArrayList<>();
        bodyList4 = new ArrayList<>();
        bodyList5 = new ArrayList<>();

        percent_holder = findViewById(R.id.percent_holder);

        mode_lvl = findViewById(R.id.mode_lvl);

        // current_layer is static, so without this reset a value from an earlier visit would carry
        // over. Zero matches the first item adapter, which setAdapters shows.
        current_layer = 0;
    }


    /**
     * Wires the back image, which asks for confirmation before leaving, and the calculate image,
     * which scores the second figure and moves on to the finish screen.
     */
    private void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The exit dialog reuses the my_dialog layout. Inflating with the content view as
                // parent and attachToRoot false gives it layout params from that parent without
                // adding it to the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(FemaleChallengeActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dView = LayoutInflater.from(v.getContext()).inflate(R.layout.my_dialog, viewGroup, false);
                builder.setView(dView);
                final AlertDialog alertDialog = builder.create();

                TextView ad = dView.findViewById(R.id.ad);
                // The ad text in the shared dialog layout is hidden for this exit prompt.
                ad.setVisibility(View.GONE);

                TextView title = dView.findViewById(R.id.title);
                title.setText(getResources().getString(R.string.exit));

                ImageView yes = dView.findViewById(R.id.yes);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (WebelinxAdManager.getInstance() != null) {
                            // The Back placement ad is requested before finish. finish only
                            // schedules the activity to close, so the dialog can still be
                            // dismissed on the next line.
                            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                        }
                        finish();
                        alertDialog.dismiss();
                    }
                });
                // Declining only closes the dialog and leaves both figures as they are.
                ImageView no = dView.findViewById(R.id.no);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // Language only swaps the two button images and the title. For "en" it sets the
                // same title as before. A null pref is absorbed by the catch, leaving the
                // defaults.
                try {
                    if(HomeActivity.pref.getString("lang", "").equals("en")){
                        yes.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn));
                        no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn));
                        title.setText(getResources().getString(R.string.exit));
                    }else if(HomeActivity.pref.getString("lang", "").equals("por")){
                        yes.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn_por));
                        no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn_por));
                        title.setText(getResources().getString(R.string.exit_por));
                    }
                } catch (NullPointerException n){
                }
                alertDialog.show();

            }
        });
        // Scores the second figure, shows the result, snapshots full_picture and replaces this
        // screen with the finish screen.
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                percent_holder.setTextColor(Color.BLACK);
                // Keeps the current typeface family and adds bold italic, so the font from the
                // layout is preserved.
                percent_holder.setTypeface(percent_holder.getTypeface(), Typeface.BOLD_ITALIC);

                // The score depends only on how many of slots 0 to 13 in second_window are
                // non-null. The layers list must hold at least 14 entries, or get throws
                // IndexOutOfBoundsException. initPlayer fills four slots, so once its loads finish
                // the count starts at 4.
                int count = 0;
                for (int i = 0; i < 14; i++) {
                    if (second_window.layers.get(i) != null) {
                        count++;
                    }
                }

                // Easy bands: 0 to 2 filled slots give 33%, 3 to 5 give 70%, and 6 or more give
                // 100%. With the four starting slots, a count of 4 falls in the 70% band.
                if(HomeActivity.FLAG_EASY){
                    if(count < 3){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3));
                        percent_holder.setText("  33%");
                    }else if(count < 6){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4));
                        percent_holder.setText("  70%");
                    }else{
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7));
                        percent_holder.setText("100%");
                    }
                }else if(HomeActivity.FLAG_NORMAL){
                    // Normal bands: 0 to 2 give 25%, 3 to 5 give 40%, 6 to 7 give 70%, 8 to 9 give
                    // 85%, and 10 or more give 100%. Adding four parts to the four starting slots
                    // gives a count of 8 and therefore 85%.
                    if(count < 3){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3));
                        percent_holder.setText("  25%");
                    }else if(count < 6){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_2));
                        percent_holder.setText("  40%");
                    }else if(count < 8){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4));
                        percent_holder.setText("  70%");
                    }else if(count < 10){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_5));
                        percent_holder.setText("  85%");
                    }else{
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7));
                        percent_holder.setText("100%");
                    }
                }else if(HomeActivity.FLAG_HARD){
                    // Hard bands use exact matches near the top: 0 to 2 give 20%, 3 to 5 give 35%,
                    // 6 to 8 give 49%, exactly 9 gives 70%, exactly 10 gives 85%, and 11 to 14
                    // give 100%. For example, four starting slots plus six added parts make 10,
                    // which shows 85%.
                    if(count < 3){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_9));
                        percent_holder.setText("  20%");
                    }else if(count < 6){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_2));
                        percent_holder.setText("  35%");
                    }else if(count < 9){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3));
                        percent_holder.setText("  49%");
                    }else if(count == 9){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4));
                        percent_holder.setText("  70%");
                    }else if(count == 10){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_5));
                        percent_holder.setText("  85%");
                    }else{
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7));
                        percent_holder.setText("100%");
                    }
                }

                // Repeats the same bands for each language. "en" reproduces the images already set
                // and "por" swaps in the _por images with the same percentages. A null pref is
                // caught and the first pass stands; any other language value changes nothing.
                try{
                    if(HomeActivity.pref.getString("lang", "").equals("en")){
                        if(HomeActivity.FLAG_EASY){
                            if(count < 3){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3));
                                percent_holder.setText("  33%");
                            }else if(count < 6){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4));
                                percent_holder.setText("  70%");
                            }else{
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7));
                                percent_holder.setText("100%");
                            }
                        }else if(HomeActivity.FLAG_NORMAL){
                            if(count < 3){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3));
                                percent_holder.setText("  25%");
                            }else if(count < 6){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_2));
                                percent_holder.setText("  40%");
                            }else if(count < 8){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4));
                                percent_holder.setText("  70%");
                            }else if(count < 10){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_5));
                                percent_holder.setText("  85%");
                            }else{
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7));
                                percent_holder.setText("100%");
                            }
                        }else if(HomeActivity.FLAG_HARD){
                            if(count < 3){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_9));
                                percent_holder.setText("  20%");
                            }else if(count < 6){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_2));
                                percent_holder.setText("  35%");
                            }else if(count < 9){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3));
                                percent_holder.setText("  49%");
                            }else if(count == 9){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4));
                                percent_holder.setText("  70%");
                            }else if(count == 10){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_5));
                                percent_holder.setText("  85%");
                            }else{
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7));
                                percent_holder.setText("100%");
                            }
                        }
                    }else if(HomeActivity.pref.getString("lang", "").equals("por")){
                        if(HomeActivity.FLAG_EASY){
                            if(count < 3){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3_por));
                                percent_holder.setText("  33%");
                            }else if(count < 6){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4_por));
                                percent_holder.setText("  70%");
                            }else{
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7_por));
                                percent_holder.setText("100%");
                            }
                        }else if(HomeActivity.FLAG_NORMAL){
                            if(count < 3){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3_por));
                                percent_holder.setText("  25%");
                            }else if(count < 6){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_2_por));
                                percent_holder.setText("  40%");
                            }else if(count < 8){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4_por));
                                percent_holder.setText("  70%");
                            }else if(count < 10){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_5_por));
                                percent_holder.setText("  85%");
                            }else{
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7_por));
                                percent_holder.setText("100%");
                            }
                        }else if(HomeActivity.FLAG_HARD){
                            if(count < 3){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_9_por));
                                percent_holder.setText("  20%");
                            }else if(count < 6){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_2_por));
                                percent_holder.setText("  35%");
                            }else if(count < 9){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3_por));
                                percent_holder.setText("  49%");
                            }else if(count == 9){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4_por));
                                percent_holder.setText("  70%");
                            }else if(count == 10){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_5_por));
                                percent_holder.setText("  85%");
                            }else{
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7_por));
                                percent_holder.setText("100%");
                            }
                        }
                    }
                }catch(NullPointerException n){
                }

                // Stored in a static field so the image outlives this activity, which finishes
                // below. loadBitmapFromView returns null when full_picture has not been laid out
                // to a positive size.
                finalBitmap = Bitmap.createBitmap(loadBitmapFromView(full_picture));

                Intent intent = new Intent(FemaleChallengeActivity.this, FemaleChallengeFinishActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the current task first, so the finish
                // screen becomes its root and Back from there does not come back to this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if (WebelinxAdManager.getInstance() != null) {
                    WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                }
                // The activity ends right after the ad request, whether or not an ad is actually
                // shown.
                finish();
            }
        });
    }

    /**
     * Fills the fourteen category names and then scans every field of R.drawable into the
     * per-category and per-colour lists. Category i, list_(i+1), adapter i and layer slot i all
     * refer to the same part of the figure.
     */
    private void getCategoriesAndItems() {
        listOfCategories.add("c_bgd");
        listOfCategories.add("c_girl_skin");
        listOfCategories.add("c_girl_makeup");
        listOfCategories.add("c_girl_eyes");
        listOfCategories.add("c_girl_mouth");
        listOfCategories.add("c_girl_eyebrows");
        listOfCategories.add("c_girl_hair");
        listOfCategories.add("c_girl_mask");
        listOfCategories.add("c_girl_earrings");
        listOfCategories.add("c_girl_glasses");
        listOfCategories.add("c_girl_headphones");
        listOfCategories.add("c_girl_hat");
        listOfCategories.add("c_girl_body");
        listOfCategories.add("c_girl_helmet");


        // Categories 3 and 8 to 14 get a "delete" entry at index 0, ahead of any drawable. The
        // mode methods skip it with nextInt(size - 1) + 1: for "delete" plus 4 drawables,
        // nextInt(4) gives 0 to 3 and the +1 shifts that to 1 to 4.
        list_3.add("delete");
        list_8.add("delete");
        list_9.add("delete");
        list_10.add("delete");
        list_11.add("delete");
        list_12.add("delete");
        list_13.add("delete");
        list_14.add("delete");


        // Each list keeps the order in which getFields returns the fields, and the Java reflection
        // API leaves that order unspecified. A list index is therefore a position in that order,
        // not the number in a drawable's name.
        Field[] fields = R.drawable.class.getFields();
        for (Field field : fields) {
            // Membership is decided with contains, not startsWith, and the first matching branch
            // wins. A "p_girl_body_" name lands in list_13 before the later body tests run, while
            // an unprefixed name such as "girl_body_pink_02" reaches bodyList4. Names matching no
            // branch are skipped.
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
    }


    /**
     * Connects the category names and the fourteen item lists to their RecyclerViews.
     */
    private void setAdapters() {

        adapterCategoriesFemaleChallenge = new AdapterCategoriesFemaleChallenge(this, listOfCategories);

        // Both RecyclerViews scroll horizontally and do not reverse their order.
        categories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categories.setAdapter(adapterCategoriesFemaleChallenge);

        listOfItemAdapters = new ArrayList<>();
        // Adapter i wraps list_(i+1), so these calls must stay in this order to keep the indices
        // aligned with listOfCategories.
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_1));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_2));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_3));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_4));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_5));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_6));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_7));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_8));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_9));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_10));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_11));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_12));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_13));
        listOfItemAdapters.add(new AdapterItemsFemaleChallenge(this, list_14));

        items.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts on the background items at index 0, which matches current_layer being reset to 0
        // in init.
        items.setAdapter(listOfItemAdapters.get(0));
    }

    /**
     * Gives the target four random parts: skin in slot 1, eyes in slot 3, mouth in slot 4 and hair
     * in slot 6. For each part, an index picks a list entry, that entry becomes a drawable name
     * and Glide loads it; the callback scales the result, stores it in the slot and redraws
     * first_window.
     */
    private void easyMode() {
        // The screen size is static and should already be set by onCreate. The guard measures
        // again rather than scaling to zero.
        if (screen_width == 0 || screen_height == 0) {
            setWidthAndHeight();
        }
        Random random = new Random();
        int c_2_random, c_4_random, c_5_random, c_7_random;

        // nextInt needs a positive bound, so list_2 must hold at least one entry.
        c_2_random = random.nextInt(list_2.size());
        // getIdentifier looks up the entry minus its first two characters, so "p_girl_skin_02"
        // becomes "girl_skin_02", and it returns 0 when no drawable has that name. Because the
        // request uses the application context, it is not cancelled when this activity finishes.
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_2.get(c_2_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The cast requires Glide to deliver a BitmapDrawable. CustomTarget's
                        // no-argument constructor requests the original size, and scaling to the
                        // shared figure size lines every layer up.
                        first_window.layers.set(1, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed load still fills slot 1, using the first skin drawable instead
                        // of the random pick.
                        first_window.layers.set(1, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_skin_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        // Eyes use the same load, scale and store pattern, writing slot 3 with girl_eyes_01 as the
        // fallback.
        c_4_random = random.nextInt(list_4.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_4.get(c_4_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(3, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(3, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_eyes_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        // Mouth goes to slot 4, with girl_mouth_01 as the fallback.
        c_5_random = random.nextInt(list_5.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_5.get(c_5_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(4, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(4, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_mouth_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        // Hair goes to slot 6, with girl_hair_01 as the fallback. list_7 must be non-empty, or
        // nextInt throws.
        c_7_random = random.nextInt(list_7.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_7.get(c_7_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(6, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(6, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_hair_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });
    }

    /**
     * Adds a background in slot 0, glasses in slot 9 and headphones in slot 10 to the four parts
     * easyMode picks, for seven parts in all.
     */
    private void normalMode() {
        if (screen_width == 0 || screen_height == 0) {
            setWidthAndHeight();
        }
        Random random = new Random();
        int c_bgd_random, c_2_random, c_4_random, c_5_random, c_7_random, c_10_random, c_11_random;

        // list_1 has no "delete" entry, so any index into it is a drawable.
        c_bgd_random = random.nextInt(list_1.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_1.get(c_bgd_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Slot 0 is the bottom layer that the other parts are stacked over, if
                        // CustomView draws its slots in index order.
                        first_window.layers.set(0, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(0, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bgd_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        // Skin, eyes, mouth and hair follow, exactly as in easyMode, with the same slots and
        // fallbacks.
        c_2_random = random.nextInt(list_2.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_2.get(c_2_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(1, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(1, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_skin_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        c_4_random = random.nextInt(list_4.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_4.get(c_4_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(3, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(3, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_eyes_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        c_5_random = random.nextInt(list_5.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_5.get(c_5_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(4, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(4, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_mouth_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        c_7_random = random.nextInt(list_7.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_7.get(c_7_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(6, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(6, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_hair_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        // list_10 starts with "delete", so the pick starts at 1. It needs at least one glasses
        // drawable; with only "delete", the bound size - 1 is 0 and nextInt throws
        // IllegalArgumentException.
        c_10_random = random.nextInt(list_10.size() - 1) + 1;
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_10.get(c_10_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(9, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(9, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_glasses_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        // Same skip of "delete" for headphones, which go to slot 10 with girl_headphones_01 as the
        // fallback.
        c_11_random = random.nextInt(list_11.size() - 1) + 1;
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_11.get(c_11_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(10, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(10, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_headphones_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });
    }

    /**
     * Picks ten parts: everything normalMode picks, plus makeup in slot 2, eyebrows in slot 5 and
     * a body in slot 12. The body's colour list depends on the skin index chosen here.
     */
    private void hardMode() {
        if (screen_width == 0 || screen_height == 0) {
            setWidthAndHeight();
        }
        Random random = new Random();
        int c_bgd_random, c_2_random, c_3_random, c_4_random, c_5_random, c_6_random, c_7_random, c_10_random, c_11_random, body_random;

        c_bgd_random = random.nextInt(list_1.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_1.get(c_bgd_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(0, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(0, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bgd_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        // The skin index c_2_random is kept because the body choice at the end of this method
        // branches on it.
        c_2_random = random.nextInt(list_2.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_2.get(c_2_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(1, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(1, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_skin_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        // Makeup skips the "delete" entry at index 0 and fills slot 2, with girl_makeup_01 as the
        // fallback.
        c_3_random = random.nextInt(list_3.size() - 1) + 1;
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_3.get(c_3_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(2, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(2, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_makeup_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        c_4_random = random.nextInt(list_4.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_4.get(c_4_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(3, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(3, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_eyes_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        c_5_random = random.nextInt(list_5.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_5.get(c_5_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(4, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(4, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_mouth_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        // Eyebrows have no "delete" entry, so any index of list_6 is used. They fill slot 5, with
        // girl_eyebrows_01 as the fallback.
        c_6_random = random.nextInt(list_6.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_6.get(c_6_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(5, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(5, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_eyebrows_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        c_7_random = random.nextInt(list_7.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_7.get(c_7_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(6, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(6, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_hair_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        // Glasses in slot 9 skip the "delete" entry, as in normalMode.
        c_10_random = random.nextInt(list_10.size() - 1) + 1;
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_10.get(c_10_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        first_window.layers.set(9, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        first_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        first_window.layers.set(9, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_glasses_01), screen_width, screen_height, true));
                        first_window.invalidate();
                    }
                });

        c_11_random = random.nextInt(list_11.size() - 1) + 1;
        // Only this load and the body loads below are wrapped. An IndexOutOfBoundsException thrown
        // while the request is being built puts the fallback headphones into slot 10 at once,
        // without Glide.
        try {
            Glide.with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(list_11.get(c_11_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            first_window.layers.set(10, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                            first_window.invalidate();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            first_window.layers.set(10, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_headphones_01), screen_width, screen_height, true));
                            first_window.invalidate();
                        }
                    });
        } catch (IndexOutOfBoundsException e) {
            first_window.layers.set(10, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_headphones_01), screen_width, screen_height, true));
            first_window.invalidate();
        }

        // the body colour follows the skin picked above
        try {
            // c_2_random is a position in list_2. Values 0 to 4 select bodyList1 to bodyList5
            // (normal, gray, light, pink and purple by prefix). Any higher index matches no
            // branch, and slot 12 stays null from init.
            if (c_2_random == 0) {
                // The index is bounded by the bodyList it reads. The bodyList names carry no "p_"
                // prefix, so they are passed to getIdentifier whole, without substring(2).
                body_random = random.nextInt(bodyList1.size());
                Glide.with(getApplicationContext())
                        .load(getApplicationContext().getResources().getIdentifier(bodyList1.get(body_random), "drawable", getApplicationContext().getPackageName()))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // The body goes into slot 12 like every other part. Slot 12 is the
                                // body category's slot in listOfCategories.
                                first_window.layers.set(12, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                                first_window.invalidate();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                first_window.layers.set(12, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_body_normal_01), screen_width, screen_height, true));
                                first_window.invalidate();
                            }
                        });

            } else if (c_2_random == 1) {
                body_random = random.nextInt(bodyList2.size());
                // Only the gray branch has its own catch, which puts the gray fallback into slot
                // 12 synchronously. The outer catch around all the branches does nothing, so an
                // exception reaching it leaves slot 12 empty.
                try {
                    Glide.with(getApplicationContext())
                            .load(getApplicationContext().getResources().getIdentifier(bodyList2.get(body_random), "drawable", getApplicationContext().getPackageName()))
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    first_window.layers.set(12, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                                    first_window.invalidate();
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    first_window.layers.set(12, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_body_gray_01), screen_width, screen_height, true));
                                    first_window.invalidate();
                                }
                            });

                } catch (IndexOutOfBoundsException e) {
                    first_window.layers.set(12, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_body_gray_01), screen_width, screen_height, true));
                    first_window.invalidate();
                }
            } else if (c_2_random == 2) {
                // The light branch reads bodyList3 and falls back to girl_body_light_01.
                body_random = random.nextInt(bodyList3.size());
                Glide.with(getApplicationContext())
                        .load(getApplicationContext().getResources().getIdentifier(bodyList3.get(body_random), "drawable", getApplicationContext().getPackageName()))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                first_window.layers.set(12, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                                first_window.invalidate();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                first_window.layers.set(12, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_body_light_01), screen_width, screen_height, true));
                                first_window.invalidate();
                            }
                        });
            } else if (c_2_random == 3) {
                body_random = random.nextInt(bodyList4.size());
                Glide.with(getApplicationContext())
                        .load(getApplicationContext().getResources().getIdentifier(bodyList4.get(body_random), "drawable", getApplicationContext().getPackageName()))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                first_window.layers.set(12, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                                first_window.invalidate();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                first_window.layers.set(12, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_body_pink_01), screen_width, screen_height, true));
                                first_window.invalidate();
                            }
                        });
            } else if (c_2_random == 4) {
                // The purple branch reads bodyList5 and falls back to girl_body_purple_01.
                body_random = random.nextInt(bodyList5.size());
                Glide.with(getApplicationContext())
                        .load(getApplicationContext().getResources().getIdentifier(bodyList5.get(body_random), "drawable", getApplicationContext().getPackageName()))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                first_window.layers.set(12, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                                first_window.invalidate();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                first_window.layers.set(12, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_body_purple_01), screen_width, screen_height, true));
                                first_window.invalidate();
                            }
                        });
            }
        } catch (IndexOutOfBoundsException e) {

        }
    }

    /**
     * Seeds second_window with the same four parts easyMode uses (slots 1, 3, 4 and 6), drawn
     * independently of the target, so calculate sees four filled slots once these loads finish.
     */
    private void initPlayer() {
        if (screen_width == 0 || screen_height == 0) {
            setWidthAndHeight();
        }
        Random random = new Random();
        int c_2_random, c_4_random, c_5_random, c_7_random;

        // c_2_random is assigned only once, which lets the callback below read it.
        c_2_random = random.nextInt(list_2.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_2.get(c_2_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        second_window.layers.set(1, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        second_window.invalidate();
                        // skinColor is written only in these callbacks. Until the skin load
                        // finishes it keeps whatever value the static field already had, possibly
                        // from an earlier visit.
                        skinColor = c_2_random;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        second_window.layers.set(1, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_skin_01), screen_width, screen_height, true));
                        second_window.invalidate();
                        // A failed load shows girl_skin_01 and records 0.
                        skinColor = 0;
                    }
                });

        // Eyes, mouth and hair follow the same pattern into second_window's slots 3, 4 and 6, none
        // of them touching skinColor.
        c_4_random = random.nextInt(list_4.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_4.get(c_4_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        second_window.layers.set(3, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        second_window.invalidate();

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        second_window.layers.set(3, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_eyes_01), screen_width, screen_height, true));
                        second_window.invalidate();
                    }
                });

        c_5_random = random.nextInt(list_5.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_5.get(c_5_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        second_window.layers.set(4, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        second_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        second_window.layers.set(4, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_mouth_01), screen_width, screen_height, true));
                        second_window.invalidate();
                    }
                });

        // Hair for the second figure goes to slot 6, with girl_hair_01 as the fallback.
        c_7_random = random.nextInt(list_7.size());
        Glide.with(getApplicationContext())
                .load(getApplicationContext().getResources().getIdentifier(list_7.get(c_7_random).substring(2), "drawable", getApplicationContext().getPackageName()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        second_window.layers.set(6, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                        second_window.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        second_window.layers.set(6, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.girl_hair_01), screen_width, screen_height, true));
                        second_window.invalidate();
                    }
                });
    }

    /**
     * The system Back key closes the screen straight away, without the confirmation dialog the
     * back image opens. It first requests the same Back ad placement.
     */
    @Override
    public void onBackPressed() {
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
        }
        finish();
    }

    /**
     * Renders v into a new ARGB_8888 bitmap of v's current size, or returns null when either side
     * is 0, for example before layout. At 4 bytes per pixel, a view of 1080 by 700 takes 3,024,000
     * bytes.
     */
    public Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = null;
        if (w > 0 && h > 0) {
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            // Sets v's bounds to start at 0,0 in its parent, with the same width and height. draw
            // then paints v's content into the canvas starting at the bitmap's origin.
            v.layout(0, 0, v.getWidth(), v.getHeight());
            v.draw(c);
        }
        return bmp;
    }

    /**
     * The ad manager callbacks from here to the end of the class are required by
     * AdManagerListener, and each has an empty body.
     */
    @Override
    public void onInterstitialShow(String placement) {

    }

    @Override
    public void onInterstitialClose(String placement) {

    }

    /**
     * Banner events from the ad manager get no handling here. The AdMob banner built in onCreate
     * does not go through these callbacks.
     */
    @Override
    public void onBannerLoaded() {

    }

    @Override
    public void onBannerClicked() {

    }

    @Override
    public void onBannerFailedToLoad() {

    }

    /**
     * A native ad delivered here is neither kept nor shown.
     */
    @Override
    public void onNativeLoaded(UnifiedNativeAd nativeAd) {

    }

    @Override
    public void onNativeClicked() {

    }
}
