/*
 * Runs a challenge screen that builds a random target figure in one layered view and starts the
 * player's own figure in a second layered view with a random skin and eyes. Items from fifteen
 * categories are offered in two horizontal lists, and a banner ad and an ad manager are set up
 * alongside. onCreate fixes the call order: screen size, view lookup and clearing of leftover
 * layer bitmaps, category names, drawable-name lists built by reflection, one adapter per list,
 * then the mode-specific target and the player's start. Each figure part is a drawable name picked
 * at random, loaded asynchronously by Glide, scaled to a shared size and written into a fixed
 * layer slot. The calculate button counts the player's filled layers, turns the count into a score
 * image and percentage for the chosen difficulty and language, snapshots the whole picture into a
 * static bitmap and opens the finish screen.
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
import java.util.Random;

/**
 * Registers itself as the ad manager's listener in onCreate; every listener callback at the end of
 * the class has an empty body, so ad events change nothing on this screen.
 */
public class ChallengeActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener{
    /**
     * Holds the randomly generated target figure; its layer slots are cleared by the mode methods
     * and then filled one by one as each Glide load calls back.
     */
    CustomView first_window;
    ImageView back, calculate, textHolder, doYourBest, mode_lvl;
    /**
     * Container for the whole picture; calculate renders it into finalBitmap just before leaving
     * the screen.
     */
    ConstraintLayout full_picture;

    RelativeLayout banner;
    /**
     * Size used for every scaled layer bitmap, written by setWidthAndHeight; both values come from
     * the display width, not its height.
     */
    public static int screen_width, screen_height;
    /**
     * The player's figure. It is static, and calculate counts its non-null layers, which
     * initPlayer seeds with a skin and eyes.
     */
    public static CustomViewCopy second_window;
    public static RecyclerView categories, items;

    /**
     * One adapter per item list, created in setAdapters in the same order as the categories; being
     * static, they can be reached through the class name, and adapter_1 is the one shown first.
     */
    public static AdapterItemsChallenge adapter_1, adapter_2, adapter_3, adapter_4, adapter_5, adapter_6, adapter_7, adapter_8, adapter_9, adapter_10, adapter_11, adapter_12, adapter_13, adapter_14, adapter_15;
    /**
     * Category names; position n here corresponds to list_(n+1) and adapter_(n+1), because
     * getCategories and getItemLists use the same order.
     */
    ArrayList<String> listOfCategories;
    public static int current_layer, checked_category;
    /**
     * Drawable field names per category, filled by getItemLists; every list except list_2 (skins)
     * and list_3 (eyes) starts with a "delete" entry at index 0.
     */
    ArrayList<String> list_1, list_2, list_3, list_4, list_5, list_6, list_7, list_8, list_9, list_10, list_11, list_12, list_13, list_14, list_15;
    /**
     * Snapshot of the full picture made by calculate; it is static, so it stays reachable after
     * this activity calls finish().
     */
    public static Bitmap finalBitmap;
    /**
     * Shows the percentage text that calculate picks from the layer count.
     */
    TextView percent_holder;

    int limit;


    /**
     * The helper calls below must keep their order: init creates the lists that getCategories and
     * getItemLists fill, setAdapters needs the filled lists, and the mode methods and initPlayer
     * read list sizes and the layer views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; once content is added,
        // requesting a window feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_challenge);

        // getInstance is checked before use, so the listener and the native-ad request are skipped
        // whenever it returns null.
        new WebelinxAdManager(this,false);
        if( WebelinxAdManager.getInstance()!=null)
        {

            WebelinxAdManager.getInstance().setAdManagerListener(this);
            WebelinxAdManager.getInstance().getNativeAd();
        }

        // Initializes the Mobile Ads SDK with the app ID from resources before the banner request
        // below is made.
        MobileAds.initialize(this,  getApplicationContext().getString(R.string.AdMobAppID));
        //BANNER ON THE TOP
        banner = findViewById(R.id.banner);
        // The banner view is built in code, sized as a smart banner, loaded with a default request
        // and placed in the banner container at the top.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getString(R.string.bannerAd));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        banner.addView(mAdView);

        //setDimensions on device and ratio
        setWidthAndHeight();

        //initialize all views and arrays
        init();

        //Set onClicks
        onClick();

        //Add categories on recyclerview
        getCategories();

        //Add items on lists
        getItemLists();

        //Create adapters with images
        setAdapters();

        // Categories scroll horizontally; their adapter receives the fifteen names in the order
        // that matches adapter_1 to adapter_15.
        categories.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        categories.setAdapter(new AdapterCategoriesChallenge(getApplicationContext(), listOfCategories));

        items.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // The item list starts on adapter_1, the backgrounds, because that is the first category.
        items.setAdapter(adapter_1);

        //get mode
        if (HomeActivity.FLAG_EASY){
            // Easy is tested first, then hard, then normal, so the first true flag wins; when none
            // is set, no target figure is generated and mode_lvl gets no image here.
            easyMode();
            limit = 3;
            // The default image is set before the language check, so it stays when the language is
            // neither "en" nor "por".
            mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.easy_btn));
            // If HomeActivity.pref is null, getString throws a NullPointerException, which is
            // swallowed here and leaves the default image in place.
            try {
                if (HomeActivity.pref.getString("lang", "").equals("en")){
                    mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.easy_btn));
                } else if (HomeActivity.pref.getString("lang", "").equals("por")){
                    mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.easy_btn_por));
                }
            } catch (NullPointerException ex){

            }
        } else if (HomeActivity.FLAG_HARD) {
            // Hard mode asks for nine target parts; the matching image follows the same
            // default-then-language pattern as easy.
            hardMode();
            limit = 9;
            mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hard_btn));
            try {
                if (HomeActivity.pref.getString("lang", "").equals("en")){
                    mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hard_btn));
                } else if (HomeActivity.pref.getString("lang", "").equals("por")){
                    mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hard_btn_por));
                }
            } catch (NullPointerException ex){

            }
        } else if (HomeActivity.FLAG_NORMAL) {
            // Normal mode has no language check, so its mode image is the same for every language.
            normalMode();
            limit = 6;
            mode_lvl.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.normal_btn));
        }

        //Create new random player
        initPlayer();

        // Looked up here rather than in init; the same null-tolerant language switch picks the
        // text image, and with no matching language it gets no image from this code.
        doYourBest = findViewById(R.id.doYourBest);
        try {
            if (HomeActivity.pref.getString("lang", "").equals("en")){
                doYourBest.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_1));
            } else if (HomeActivity.pref.getString("lang", "").equals("por")){
                doYourBest.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_1_por));
            }
        }catch (NullPointerException ex){

        }


    }

    /**
     * Computes the target size for layer bitmaps from the display width only.
     */
    private void setWidthAndHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Example: a display 1080 pixels wide gives screen_width 540 and screen_height 1080 × 850
        // / 1440 = 637 (integer division drops .5).
        screen_width = size.x / 2;
        screen_height = (size.x * 850) / 1440;
    }

    /**
     * Looks up views, releases layer bitmaps left in the shared static layer lists, and creates
     * empty lists for this run.
     */
    private void init() {
        full_picture = findViewById(R.id.full_picture_plus_vs);
        textHolder = findViewById(R.id.textHolder);
        calculate = findViewById(R.id.calculate);
        banner = findViewById(R.id.banner);

        back = findViewById(R.id.back);
        items = findViewById(R.id.items);
        categories = findViewById(R.id.categories);

        // The layer lists belong to the classes, not to this activity, so bitmaps from a previous
        // visit are still held here and are released before new ones are loaded.
        if(CustomView.layers !=null){
            for (int i = 0; i< 16; i++){
                if (CustomView.layers.get(i)!= null){
                    // The slot is set to null right after recycle, so null checks such as
                    // calculate's counter do not count a released bitmap.
                    CustomView.layers.get(i).recycle();
                    CustomView.layers.set(i, null);
                }
            }
        }

        // The player's view is cleared over 15 slots, while the target view above is cleared over
        // 16.
        if(CustomViewCopy.layers !=null){
            for (int i = 0; i< 15; i++){
                if (CustomViewCopy.layers.get(i)!= null){
                    CustomViewCopy.layers.get(i).recycle();
                    CustomViewCopy.layers.set(i, null);
                }
            }
        }

        first_window = findViewById(R.id.first_window);
        second_window = findViewById(R.id.second_window);

        // Lists are created fresh on every onCreate, so getItemLists never appends to entries left
        // from an earlier run.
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
        list_15 = new ArrayList<>();

        percent_holder = findViewById(R.id.percent_holder);

        mode_lvl = findViewById(R.id.mode_lvl);
    }

    /**
     * Wires the two buttons: back asks for confirmation before leaving, and calculate scores the
     * player's figure and moves to the finish screen.
     */
    private void onClick() {
        // The on-screen back button opens a yes/no dialog, while the system back key in
        // onBackPressed leaves at once.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ChallengeActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                // Inflated with the content view as parent so layout parameters resolve, but not
                // attached, because the dialog builder takes ownership of the view.
                View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.my_dialog, viewGroup, false);
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                TextView ad = dialogView.findViewById(R.id.ad);
                // The dialog layout's ad text is hidden on this screen.
                ad.setVisibility(View.GONE);

                TextView title = dialogView.findViewById(R.id.title);
                title.setText(getResources().getString(R.string.exit));


                ImageView yes = dialogView.findViewById(R.id.yes);
                // "Yes" requests an ad for the back location, then finishes the activity and
                // dismisses the dialog so its window does not outlive the activity.
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (WebelinxAdManager.getInstance() != null) {
                            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                        }
                        finish();
                        alertDialog.dismiss();
                    }
                });

                ImageView no = dialogView.findViewById(R.id.no);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // Swaps the button images and title for Portuguese; for any other language, or a
                // null pref, the title set above and the layout's images stay.
                try {
                    if (HomeActivity.pref.getString("lang", "").equals("en")){
                        yes.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn));
                        no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn));
                        title.setText(getResources().getString(R.string.exit));
                    } else if (HomeActivity.pref.getString("lang", "").equals("por")){
                        yes.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yes_btn_por));
                        no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_btn_por));
                        title.setText(getResources().getString(R.string.exit_por));
                    }
                }catch (NullPointerException ex){

                }
                alertDialog.show();
            }
        });

        // Scores the player: counts filled slots in the player's view, shows a result image and
        // percentage for the current mode, then snapshots the picture and leaves.
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The percentage is styled black, bold italic, every time calculate runs.
                percent_holder.setTextColor(Color.BLACK);
                percent_holder.setTypeface(percent_holder.getTypeface(), Typeface.BOLD_ITALIC);
                int counter = 0;
                // Counts filled slots 0 to 14 of the player's view. Example: skin, eyes and one
                // added hat make counter 3.
                for (int i = 0; i<15; i++){
                    if( second_window.layers.get(i)!= null){
                        counter++;
                    }
                }

                // This first block sets the default-language result, which the language block
                // further down may replace.
                if (HomeActivity.FLAG_EASY){
                    // Easy: 0 to 2 parts give 33%, 3 to 5 give 70%, 6 or more give 100%. Example:
                    // if the player adds nothing, only the skin and eyes from initPlayer are set,
                    // counter is 2, and the result is 33%.
                    if (counter<3){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3));
                        // Two-digit percentages get two leading spaces; only "100%" is written
                        // without them.
                        percent_holder.setText( "  " + "33%");
                    } else if (counter<6){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4));
                        percent_holder.setText( "  " + "70%");
                    } else {
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7));
                        percent_holder.setText( "100%");
                    }
                } else if (HomeActivity.FLAG_NORMAL){
                    // Normal: 0 to 2 give 25%, 3 to 5 give 40%, 6 or 7 give 70%, 8 or 9 give 85%,
                    // 10 or more give 100%. Example: counter 7 passes the checks for under 3 and
                    // under 6, stops at under 8, and shows 70%.
                    if (counter<3){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3));
                        percent_holder.setText( "  " + "25%");
                    } else if (counter<6){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_2));
                        percent_holder.setText( "  " + "40%");
                    }else if (counter<8){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4));
                        percent_holder.setText( "  " + "70%");
                    }else if (counter<10){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_5));
                        percent_holder.setText( "  " + "85%");
                    }else{
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7));
                        percent_holder.setText("100%");
                    }
                } else if (HomeActivity.FLAG_HARD){
                    // Hard: 0 to 2 give 20%, 3 to 5 give 35%, 6 to 8 give 49%, exactly 9 gives
                    // 70%, exactly 10 gives 85%, and 11 or more give 100%.
                    if (counter<3){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_9));
                        percent_holder.setText( "  " +"20%");
                    } else if (counter<6){
                        // If decoding this image runs out of memory, the error is caught before
                        // setText runs, so both the image and the percentage keep their previous
                        // values.
                        try {
                            textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_2));
                            percent_holder.setText( "  " +"35%");
                        } catch (OutOfMemoryError ex){

                        }

                    }else if(counter<9){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3));
                        percent_holder.setText("  " +"49%");
                    } else if(counter==9){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4));
                        percent_holder.setText( "  " + "70%");
                    }else if(counter==10){
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_5));
                        percent_holder.setText( "  " + "85%");
                    }else{
                        textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7));
                        percent_holder.setText( "100%");
                    }
                }

                // Repeats the same thresholds per language: "en" uses the same images as the
                // default block, and "por" uses the _por images. Any other language keeps the
                // default block's result, and a null pref is swallowed by the catch.
                try {
                    if (HomeActivity.pref.getString("lang", "").equals("en")){
                        if (HomeActivity.FLAG_EASY){
                            if (counter<3){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3));
                                percent_holder.setText( "  " + "33%");
                            } else if (counter<6){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4));
                                percent_holder.setText( "  " + "70%");
                            } else {
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7));
                                percent_holder.setText( "100%");
                            }
                        } else if (HomeActivity.FLAG_NORMAL){
                            if (counter<3){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3));
                                percent_holder.setText( "  " + "25%");
                            } else if (counter<6){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_2));
                                percent_holder.setText( "  " + "40%");
                            }else if (counter<8){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4));
                                percent_holder.setText( "  " + "70%");
                            }else if (counter<10){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_5));
                                percent_holder.setText( "  " + "85%");
                            }else{
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7));
                                percent_holder.setText( "100%");
                            }
                        } else if (HomeActivity.FLAG_HARD){
                            if (counter<3){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_9));
                                percent_holder.setText( "  " +"20%");
                            } else if (counter<6){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_2));
                                percent_holder.setText( "  " +"35%");
                            }else if(counter<9){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3));
                                percent_holder.setText("  " +"49%");
                            } else if(counter==9){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4));
                                percent_holder.setText( "  " + "70%");
                            }else if(counter == 10){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_5));
                                percent_holder.setText( "  " + "85%");
                            }else{
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7));
                                percent_holder.setText( "100%");
                            }
                        }
                    } else if (HomeActivity.pref.getString("lang", "").equals("por")){
                        // Portuguese keeps the percentages unchanged and only swaps in the _por
                        // result images.
                        if (HomeActivity.FLAG_EASY){
                            if (counter<3){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3_por));
                                percent_holder.setText( "  " + "33%");
                            } else if (counter<6){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4_por));
                                percent_holder.setText( "  " + "70%");
                            } else {
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7_por));
                                percent_holder.setText( "100%");
                            }
                        } else if (HomeActivity.FLAG_NORMAL){
                            if (counter<3){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3_por));
                                percent_holder.setText( "  " + "25%");
                            } else if (counter<6){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_2_por));
                                percent_holder.setText( "  " + "40%");
                            }else if (counter<8){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4_por));
                                percent_holder.setText( "  " + "70%");
                            }else if (counter<10){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_5_por));
                                percent_holder.setText( "  " + "85%");
                            }else{
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7_por));
                                percent_holder.setText( "100%");
                            }
                        } else if (HomeActivity.FLAG_HARD){
                            if (counter<3){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_9_por));
                                percent_holder.setText( "  " +"20%");
                            } else if (counter<6){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_2_por));
                                percent_holder.setText( "  " +"35%");
                            }else if(counter<9){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_3_por));
                                percent_holder.setText("  " +"49%");
                            } else if(counter==9){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_4_por));
                                percent_holder.setText( "  " + "70%");
                            }else if(counter == 10){
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_5_por));
                                percent_holder.setText( "  " + "85%");
                            }else{
                                textHolder.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.text_7_por));
                                percent_holder.setText( "100%");
                            }
                        }
                    }
                }catch (NullPointerException ex){

                }

                // The picture is rendered while the views are still on screen, because finish()
                // below tears them down.
                finalBitmap = Bitmap.createBitmap(loadBitmapFromView(full_picture));
                Intent intent = new Intent(ChallengeActivity.this, FinishChallengeActivity.class);
                // NEW_TASK together with CLEAR_TASK makes the finish screen the root of a fresh
                // task, so back from there cannot return to this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                // The ad is requested after the next activity is started and before this one
                // finishes.
                if (WebelinxAdManager.getInstance() != null) {
                    WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                }
                finish();
            }
        });
    }

    /**
     * Fills the category names in a fixed order that must stay in step with the list order in
     * getItemLists and the adapter order in setAdapters.
     */
    public void getCategories(){
        listOfCategories.add("c_bgd");
        listOfCategories.add("c_skin");
        listOfCategories.add("c_eyes");
        listOfCategories.add("c_mouth");
        listOfCategories.add("c_animal");
        listOfCategories.add("c_beard");
        listOfCategories.add("c_hair");
        listOfCategories.add("c_mask");
        listOfCategories.add("c_body");
        listOfCategories.add("c_smoke");
        listOfCategories.add("c_headphones");
        listOfCategories.add("c_hat");
        listOfCategories.add("c_glasses");
        listOfCategories.add("c_helmet");
        listOfCategories.add("c_flame");
    }

    /**
     * Sorts drawable resource names into the fifteen category lists by reading the generated
     * R.drawable class through reflection.
     */
    public void getItemLists(){
        // Each public static field of R.drawable is one drawable, and its name is the resource
        // name; the order of the returned fields is not specified.
        Field[] fields =R.drawable.class.getFields();

        // "delete" goes in first at index 0; skins (list_2) and eyes (list_3) get none. The random
        // picks in the mode methods depend on this layout.
        list_1.add("delete");
        list_4.add("delete");
        list_5.add("delete");
        list_6.add("delete");
        list_7.add("delete");
        list_8.add("delete");
        list_9.add("delete");
        list_10.add("delete");
        list_11.add("delete");
        list_12.add("delete");
        list_13.add("delete");
        list_14.add("delete");
        list_15.add("delete");

        // A name goes to the first list whose test matches, in the order shown, and names that
        // match no test are ignored.
        for(Field f:fields)
        {
            // contains matches the text anywhere in the name, not only at the start; only the
            // background, skin and eyes tests include a trailing underscore.
            if (f.getName().contains("p_bgd_")) {
                list_1.add(f.getName());
            } else if (f.getName().contains("p_skin_")) {
                list_2.add(f.getName());
            } else if (f.getName().contains("p_eyes_")) {
                list_3.add(f.getName());
            } else if (f.getName().contains("p_mouth")) {
                list_4.add(f.getName());
            } else if (f.getName().contains("p_animal")) {
                list_5.add(f.getName());
            } else if (f.getName().contains("p_beard")) {
                list_6.add(f.getName());
            } else if (f.getName().contains("p_hair")) {
                list_7.add(f.getName());
            } else if (f.getName().contains("p_mask")) {
                list_8.add(f.getName());
            } else if (f.getName().contains("p_body")) {
                list_9.add(f.getName());
            } else if (f.getName().contains("p_smoke")) {
                list_10.add(f.getName());
            } else if (f.getName().contains("p_headphones")) {
                list_11.add(f.getName());
            } else if (f.getName().contains("p_hat")) {
                list_12.add(f.getName());
            } else if (f.getName().contains("p_glasses")) {
                list_13.add(f.getName());
            } else if (f.getName().contains("p_helmet")) {
                list_14.add(f.getName());
            } else if (f.getName().contains("p_flame")) {
                list_15.add(f.getName());
            }
        }
    }

    /**
     * Builds one adapter per list with the application context. Since the fields are static, every
     * onCreate replaces the previous adapters.
     */
    public void setAdapters(){
        adapter_1 = new AdapterItemsChallenge(getApplicationContext(), list_1);
        adapter_2 = new AdapterItemsChallenge(getApplicationContext(), list_2);
        adapter_3 = new AdapterItemsChallenge(getApplicationContext(), list_3);
        adapter_4 = new AdapterItemsChallenge(getApplicationContext(), list_4);
        adapter_5 = new AdapterItemsChallenge(getApplicationContext(), list_5);
        adapter_6 = new AdapterItemsChallenge(getApplicationContext(), list_6);
        adapter_7 = new AdapterItemsChallenge(getApplicationContext(), list_7);
        adapter_8 = new AdapterItemsChallenge(getApplicationContext(), list_8);
        adapter_9 = new AdapterItemsChallenge(getApplicationContext(), list_9);
        adapter_10 = new AdapterItemsChallenge(getApplicationContext(), list_10);
        adapter_11 = new AdapterItemsChallenge(getApplicationContext(), list_11);
        adapter_12 = new AdapterItemsChallenge(getApplicationContext(), list_12);
        adapter_13 = new AdapterItemsChallenge(getApplicationContext(), list_13);
        adapter_14 = new AdapterItemsChallenge(getApplicationContext(), list_14);
        adapter_15 = new AdapterItemsChallenge(getApplicationContext(), list_15);
    }

    /**
     * Easy target: three random parts, namely body in slot 2, skin in slot 3 and eyes in slot 4.
     */
    private void easyMode(){
        // Measures again only if a size is still zero; onCreate has already called
        // setWidthAndHeight by this point.
        if (screen_width == 0 || screen_height == 0) {
            setWidthAndHeight();
        }
        // Empties all 16 slots before the asynchronous loads start, so parts from an earlier
        // target never mix with the new ones.
        for (int i = 0; i < 16; i++) {
            first_window.layers.set(i, null);
        }

        Random rand_skin = new Random();
        // Skins and eyes have no "delete" entry, so nextInt(size) may pick any of them. The other
        // lists begin with "delete", and nextInt(size - 1) + 1 keeps that entry out of the pick.
        // An empty list makes nextInt throw IllegalArgumentException.
        int random_skin = rand_skin.nextInt(list_2.size());

        // Glide calls back later on the main thread; each callback stores its bitmap in its slot
        // and invalidate asks the view to redraw.
        CustomTarget<Drawable> target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The cast holds only for bitmap-backed drawables; a vector or other drawable type
                // would throw ClassCastException here.
                // Each pick writes its own fixed slot because the loads finish asynchronously and
                // in any order. Scaling to screen_width × screen_height ignores the source aspect
                // ratio.
                first_window.layers.set(3, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure, the first skin asset is decoded at full size and scaled to the same
                // target size, so the slot is still filled.
                first_window.layers.set(3, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.skin_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            // Nothing is released here, so the layer keeps its bitmap after Glide clears the
            // request.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };

        // The stored name keeps its two-character prefix, which substring(2) removes. Example:
        // "p_skin_03" becomes "skin_03", which is then looked up as a drawable in this package;
        // getIdentifier returns 0 when no drawable has that name.
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_2.get(random_skin).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        // Eyes, like skins, have no "delete" entry, so any index up to size - 1 is valid.
        Random rand_eyes = new Random();
        int random_eyes = rand_eyes.nextInt(list_3.size());
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(4, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(4, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.eyes_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_3.get(random_eyes).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

       Random rand_body = new Random();
        // Example: list_9 = ["delete", "p_body_01", "p_body_02"] has size 3, so nextInt(2) gives 0
        // or 1, and adding 1 gives index 1 or 2, never the "delete" at 0.
        int random_body = rand_body.nextInt(list_9.size()-1)+ 1;
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(2, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(2, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.body_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        // The request is bound to the application context, so it runs on the application's
        // lifecycle and is not tied to this activity.
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_9.get(random_body).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);


    }
    /**
     * Normal target: six random parts, namely body in slot 2, skin in slot 3, eyes in slot 4, hair
     * in slot 6, beard in slot 7 and headphones in slot 11.
     */
    private void normalMode(){
        if (screen_width == 0 || screen_height == 0) {
            setWidthAndHeight();
        }

        // Clears all 16 slots, as easyMode does, before the loads start.
        for (int i = 0; i < 16; i++)
            first_window.layers.set(i, null);


        Random rand_skin = new Random();
        int random_skin = rand_skin.nextInt(list_2.size());
        CustomTarget<Drawable> target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(3, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(3, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.skin_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_2.get(random_skin).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        Random rand_eyes = new Random();
        int random_eyes = rand_eyes.nextInt(list_3.size());
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(4, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(4, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.eyes_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_3.get(random_eyes).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        Random rand_body = new Random();
        int random_body = rand_body.nextInt(list_9.size()-1)+ 1;
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(2, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(2, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.body_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_9.get(random_body).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        // Beard picks skip index 0 ("delete") and go into slot 7.
        Random rand_beard = new Random();
        int random_beard = rand_beard.nextInt(list_6.size()-1)+ 1;
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(7, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(7, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.beard_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_6.get(random_beard).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        // Hair picks skip index 0 and go into slot 6.
        Random rand_hair = new Random();
        int random_hair = rand_hair.nextInt(list_7.size()-1)+ 1;
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(6, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(6, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hair_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_7.get(random_hair).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        // Draws from list_11, the headphones list, and the result goes into slot 11; the fallback
        // is the first headphones asset.
        Random rand_ears = new Random();
        int random_ears = rand_ears.nextInt(list_11.size()-1)+ 1;
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(11, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(11, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.headphones_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_11.get(random_ears).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);
    }
    /**
     * Hard figure: nine random parts in slots 0, 1, 2, 3, 4, 6, 7, 10 and 14.
     */
    private void hardMode(){
        // Same size guard as the other mode methods, needed because every load scales to
        // screen_width × screen_height.
        if (screen_width == 0 || screen_height == 0) {
            setWidthAndHeight();
        }

        // Clears slots 0 to 13. Slot 14 is overwritten later by the smoke load, and slot 15 is
        // left as it is.
        for (int i = 0; i < 14; i++)
            first_window.layers.set(i, null);

        Random rand_skin = new Random();
        int random_skin = rand_skin.nextInt(list_2.size());
        CustomTarget<Drawable> target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(3, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(3, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.skin_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_2.get(random_skin).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        Random rand_eyes = new Random();
        int random_eyes = rand_eyes.nextInt(list_3.size());
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(4, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(4, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.eyes_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_3.get(random_eyes).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        Random rand_body = new Random();
        int random_body = rand_body.nextInt(list_9.size()-1)+ 1;
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(2, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(2, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.body_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_9.get(random_body).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        Random rand_beard = new Random();
        int random_beard = rand_beard.nextInt(list_6.size()-1)+ 1;
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(7, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(7, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.beard_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_6.get(random_beard).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        Random rand_hair = new Random();
        int random_hair = rand_hair.nextInt(list_7.size()-1)+ 1;
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(6, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(6, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hair_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_7.get(random_hair).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        // Smoke comes from list_10 but goes into slot 14, so slot numbers do not follow list
        // numbers.
        Random rand_smoke = new Random();
        int random_smoke = rand_smoke.nextInt(list_10.size()-1)+ 1;
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(14, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(14, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.smoke_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_10.get(random_smoke).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        // Glasses come from list_13 and go into slot 10.
        Random rand_glasses = new Random();
        int random_glasses = rand_glasses.nextInt(list_13.size()-1)+ 1;
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(10, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(10, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.glasses_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_13.get(random_glasses).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        // Flames come from list_15 and go into slot 1.
        Random rand_back = new Random();
        int random_back_pic = rand_back.nextInt(list_15.size()-1)+ 1;
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(1, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(1, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flame_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_15.get(random_back_pic).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);

        // Backgrounds come from list_1 and go into slot 0, with the first background asset as
        // fallback.
        Random rand_bgd = new Random();
        int random_bgd = rand_bgd.nextInt(list_1.size()-1)+ 1;
        target = new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                first_window.layers.set(0, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                first_window.layers.set(0, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bgd_01), screen_width, screen_height, true));
                first_window.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_1.get(random_bgd).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);
    }

    /**
     * Seeds the player's figure with a random skin in slot 3 and random eyes in slot 4, so
     * calculate starts from a count of 2 once both loads have called back.
     */
    private void initPlayer(){
        if (screen_width == 0 || screen_height == 0) {
            setWidthAndHeight();
        }

        // Clears the 15 slots that calculate later counts, so a previous visit's layers do not
        // raise the score.
        for (int i = 0; i < 15; i++){
            second_window.layers.set(i, null);
        }


        Random rand_skin = new Random();
        int random_skin = rand_skin.nextInt(list_2.size());

        // The catch covers only building the target and starting the request; the callbacks run
        // later, outside this try, so errors inside them are not caught here.
        try {
            CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    second_window.layers.set(3, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                    second_window.invalidate();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    second_window.layers.set(3, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.skin_01), screen_width, screen_height, true));
                    second_window.invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            };

            Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_2.get(random_skin).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);
        } catch (OutOfMemoryError ex){

        }

        // Uses the same pattern for eyes in slot 4, drawing from list_3, which has no "delete"
        // entry.
        Random rand_eyes = new Random();
        int random_eyes = rand_eyes.nextInt(list_3.size());
        try {
            CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    second_window.layers.set(4, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                    second_window.invalidate();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    second_window.layers.set(4, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.eyes_01), screen_width, screen_height, true));
                    second_window.invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            };
            Glide.with(getApplicationContext()).load(getApplicationContext().getResources().getIdentifier(list_3.get(random_eyes).substring(2), "drawable", getApplicationContext().getPackageName())).into(target);
        } catch (OutOfMemoryError ex){

        }
    }

    /**
     * The system back key skips the confirmation dialog, requests the back ad and finishes at
     * once.
     */
    @Override
    public void onBackPressed() {
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
        }
        finish();
    }

    /**
     * Renders a view into a new bitmap of the view's current size, or returns null when the view
     * has not been laid out yet (zero width or height).
     */
    public Bitmap loadBitmapFromView(View v) {
        int width = v.getWidth();
        int height = v.getHeight();
        Bitmap b = null;

        if (width > 0 && height > 0) {
            // ARGB_8888 uses 4 bytes per pixel. Example: a 1080 × 637 view needs 1080 × 637 × 4 =
            // 2,751,840 bytes.
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // Lays the view out at origin 0,0 with its current size before drawing, so its content
            // lands at the bitmap's top-left corner.
            v.layout(0, 0, v.getWidth(), v.getHeight());
            v.draw(c);
        }

        return b;
    }

    /**
     * Interstitial show and close events are ignored here; leaving the screen does not wait for
     * them.
     */
    @Override
    public void onInterstitialShow(String location) {

    }

    @Override
    public void onInterstitialClose(String location) {

    }

    /**
     * The native ad requested in onCreate arrives here, and this body does nothing with it.
     */
    @Override
    public void onNativeLoaded(UnifiedNativeAd unifiedNativeAd) {

    }

    @Override
    public void onNativeClicked() {

    }

    /**
     * Banner events from the ad manager are ignored; the banner shown on this screen is the AdView
     * created directly in onCreate.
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
}
