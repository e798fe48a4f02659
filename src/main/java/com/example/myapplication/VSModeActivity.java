/*
 * Runs a two-player dress-up screen in which each player is a layered figure view. The static
 * bitmap layer lists of both views are cleared, then filled with a random skin, eyes and body
 * taken from drawable resources, and the user can add styled text and stickers on top. onCreate
 * fixes the call order: display size, view lookup and list creation in init, click handlers, then
 * category, item, font, colour and sticker lists built by scanning R.drawable field names, then
 * adapters, and last randomPlayers, which needs the item lists already filled. Shared state lives
 * in public static fields, including the text colour and the snapshot bitmap that the finish
 * button captures before starting FinishVSActivity.
 */
package com.example.myapplication;

import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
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
 * Implements AdManagerListener only so it can register itself with the ad manager singleton in
 * onCreate; all of its listener callbacks are empty.
 */
public class VSModeActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener {
    /**
     * Both this and current_layer are set to 0 in onCreate after the adapters exist, so category 0
     * matches adapter_1, which the items list shows first.
     */
    public static int checked_category;
    /**
     * Filled by getCategories with fourteen names in the same order in which getItemLists fills
     * itemList_1 to itemList_14, so category position n corresponds to itemList_(n+1).
     */
    public static ArrayList<String> listOfCategories;
    public static int current_layer;
    /**
     * Horizontal strip of category tabs, bound to listOfCategories in onCreate.
     */
    public static RecyclerView categories;

    //arraylists
    public static ArrayList<String> itemList_1;
    /**
     * Every item list holds the string "delete" at index 0, followed by matching drawable field
     * names. randomPlayers relies on that slot when it picks only from index 1 upward.
     */
    public static ArrayList<String> itemList_2;
    public static ArrayList<String> itemList_3;
    public static ArrayList<String> itemList_4;
    public static ArrayList<String> itemList_5;
    public static ArrayList<String> itemList_6;
    public static ArrayList<String> itemList_7;
    public static ArrayList<String> itemList_8;
    public static ArrayList<String> itemList_9;
    public static ArrayList<String> itemList_10;
    public static ArrayList<String> itemList_11;
    public static ArrayList<String> itemList_12;
    public static ArrayList<String> itemList_13;
    public static ArrayList<String> itemList_14;

    //adapters
    public static AdapterItemsVSMode adapter_1;
    /**
     * One adapter per item list, each created in setAdapters over the list with the same number;
     * adapter_1 is the one the items strip shows at start.
     */
    public static AdapterItemsVSMode adapter_2;
    public static AdapterItemsVSMode adapter_3;
    public static AdapterItemsVSMode adapter_4;
    public static AdapterItemsVSMode adapter_5;
    public static AdapterItemsVSMode adapter_6;
    public static AdapterItemsVSMode adapter_7;
    public static AdapterItemsVSMode adapter_8;
    public static AdapterItemsVSMode adapter_9;
    public static AdapterItemsVSMode adapter_10;
    public static AdapterItemsVSMode adapter_11;
    public static AdapterItemsVSMode adapter_12;
    public static AdapterItemsVSMode adapter_13;
    public static AdapterItemsVSMode adapter_14;

    /**
     * Horizontal strip that shows the items of the current category, starting with adapter_1.
     */
    public static RecyclerView items;
    /**
     * Kept in a static field, unlike the other dialogs here, which live only in local variables of
     * their click handlers.
     */
    public static AlertDialog stickerDialog;
    /**
     * Selection markers for the two players; the switch button shows at most one of them at a
     * time, and both are hidden before the final snapshot.
     */
    public static ImageView player_one_selected;
    public static ImageView player_two_selected;
    /**
     * Each field is first assigned a freshly built view, then replaced by the view from the
     * layout, which is the one randomPlayers invalidates.
     */
    public static CustomView player_one;
    public static CustomViewCopy player_two;
    /**
     * Holds the snapshot of full_picture_plus_vs taken by the finish button, in a static field so
     * it is still reachable after the next activity starts.
     */
    public static Bitmap finalBitmap;
    ImageView back;
    ImageView finish;
    ImageView add_text;
    ImageView delete;
    ImageView add_sticker;
    ImageView switch_sel;
    /**
     * Container that receives the added text views and the drag listener; the delete button never
     * removes its first two children.
     */
    public static ConstraintLayout full_picture;
    /**
     * Whole area captured into finalBitmap when finishing.
     */
    public static ConstraintLayout full_picture_plus_vs;
    private RelativeLayout banner;
    /**
     * Layer bitmaps are scaled to screen_width by screen_height, and both values come from
     * setWidthAndHeight.
     */
    public static int screen_width;
    public static int screen_height;

    //  text
    public static Typeface fontTypeface;
    /**
     * Reset to 0 each time the text dialog opens.
     */
    public static int current_font;
    /**
     * Colour applied to each new text view when the text dialog is confirmed; it is read at that
     * moment, not when the dialog opens.
     */
    public static int text_color;
    public static int current_color;

    //  arrays
    ArrayList<String> font_list = new ArrayList<>();
    /**
     * Filled by makeColors with 65 opaque colours, black first and white last.
     */
    ArrayList<Integer> color_list = new ArrayList<>();
    ArrayList<String> sticker_list = new ArrayList<>();

    //native
    @Override
    public void onNativeLoaded(UnifiedNativeAd ad) {

    }

    /**
     * These ad callbacks have empty bodies, so native, interstitial and banner events change
     * nothing on this screen.
     */
    @Override
    public void onNativeClicked() {

    }


    //interstitial
    @Override
    public void onInterstitialShow(String position) {

    }

    @Override
    public void onInterstitialClose(String position) {

    }


    //banner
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
     * Order matters here: init creates the lists that getCategories and getItemLists fill,
     * setAdapters needs the filled item lists, and randomPlayers reads itemList_2, itemList_3 and
     * itemList_7.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vsmode);

        // The new manager is not kept in a variable; later calls reach it only through
        // getInstance, and each such call checks for null first.
        new WebelinxAdManager(VSModeActivity.this,false);
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().setAdManagerListener(this);
            WebelinxAdManager.getInstance().getNativeAd();
        }

        // Besides the manager's ads, a separate AdMob smart banner is built here, loaded and
        // placed into the banner container.
        MobileAds.initialize(this, getApplicationContext().getString(R.string.AdMobAppID));
        banner = findViewById(R.id.banner);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.bannerAd));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        banner.addView(adView);

        // Runs before init so that screen_width and screen_height are already set when
        // randomPlayers scales the first layers.
        setWidthAndHeight();
        init();
        onClick();
        getCategories();
        getItemLists();
        getFonts();
        makeColors();
        getStickers();
        setAdapters();

        // Set after adapters exist so the first category and the items strip showing adapter_1
        // agree.
        checked_category = 0;
        current_layer = 0;

        categories.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL, false));
        categories.setAdapter(new AdapterCategoriesVSMode(getApplicationContext(), listOfCategories));
        items.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL, false));
        items.setAdapter(adapter_1);

        // Called last, because it picks from the item lists filled above and writes into layer
        // slots of the views found in init.
        randomPlayers();
    }

    /**
     * Creates the category and item lists fresh on each activity creation, so entries from an
     * earlier instance are not carried over in these static fields.
     */
    private void init() {
        listOfCategories = new ArrayList<>();
        itemList_1 = new ArrayList<>();
        itemList_2 = new ArrayList<>();
        itemList_3 = new ArrayList<>();
        itemList_4 = new ArrayList<>();
        itemList_5 = new ArrayList<>();
        itemList_6 = new ArrayList<>();
        itemList_7 = new ArrayList<>();
        itemList_8 = new ArrayList<>();
        itemList_9 = new ArrayList<>();
        itemList_10 = new ArrayList<>();
        itemList_11 = new ArrayList<>();
        itemList_12 = new ArrayList<>();
        itemList_13 = new ArrayList<>();
        itemList_14 = new ArrayList<>();

        categories = findViewById(R.id.categories);
        items = findViewById(R.id.items);

        // The layer lists are static and still hold the previous activity's bitmaps, so these are
        // recycled before the new players draw. Both loops run over every slot. Slots are set to
        // null rather than removed, so indices 2, 3 and 4 used by randomPlayers stay in place.
        if (CustomView.layers != null){
            for (int i = 0; i < CustomView.layers.size(); i++) {
                if (CustomView.layers.get(i) != null){
                    CustomView.layers.get(i).recycle();
                    CustomView.layers.set(i, null);
                }
            }
        }
        if (CustomViewCopy.layers != null){
            for (int i = 0; i < CustomViewCopy.layers.size(); i++) {
                if (CustomViewCopy.layers.get(i) != null){
                    CustomViewCopy.layers.get(i).recycle();
                    CustomViewCopy.layers.set(i, null);
                }
            }
        }

        // The views that stay in these fields are the layout views found on the next two lines.
        player_one = new CustomView(getApplicationContext());
        player_two = new CustomViewCopy(getApplicationContext());

        player_one = findViewById(R.id.player_one);
        player_two = findViewById(R.id.player_two);

        full_picture = findViewById(R.id.full_picture);

        // Uses the drag listener from FemaleActivity, so dragged views behave the same way as on
        // that screen.
        full_picture.setOnDragListener(new FemaleActivity.MyDragListener());

        full_picture_plus_vs = findViewById(R.id.full_picture_plus_vs);

        player_one_selected = findViewById(R.id.player_one_selected);
        player_two_selected = findViewById(R.id.player_two_selected);
        back = findViewById(R.id.back);
        finish = findViewById(R.id.finish);
        add_text = findViewById(R.id.add_text);
        delete = findViewById(R.id.delete);
        add_sticker = findViewById(R.id.add_sticker);
        switch_sel = findViewById(R.id.switch_select);

        // Picks the finish image for the saved language, "en" or "por"; any other value keeps the
        // layout image, and a null preference store is caught as NullPointerException and ignored.
        try {
            if (HomeActivity.pref.getString("lang", "").equals("en")) {
                finish.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.finish));
            } else if (HomeActivity.pref.getString("lang", "").equals("por")) {
                finish.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.finish_por));
            }
        } catch (NullPointerException e){ }
    }

    /**
     * Wires every button; the text and sticker dialogs are built anew on each click, so their
     * state does not carry over between openings.
     */
    private void onClick() {
        switch_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles the selection marker: player one to player two, player two to player one,
                // and with neither marker visible it shows player one.
                if (player_one_selected.getVisibility() == View.VISIBLE){
                    player_one_selected.setVisibility(View.GONE);
                    player_two_selected.setVisibility(View.VISIBLE);
                } else if (player_two_selected.getVisibility() == View.VISIBLE){
                    player_two_selected.setVisibility(View.GONE);
                    player_one_selected.setVisibility(View.VISIBLE);
                } else {
                    player_one_selected.setVisibility(View.VISIBLE);
                }
            }
        });

        // Back button asks for confirmation first, while the system back key in onBackPressed
        // leaves without asking.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(VSModeActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.my_dialog, viewGroup, false);
                dialog.setView(dialogView);
                final AlertDialog alertDialog = dialog.create();
                final TextView ad = dialogView.findViewById(R.id.ad);
                ad.setVisibility(View.GONE);
                final TextView title = dialogView.findViewById(R.id.title);
                title.setText(getResources().getString(R.string.exit));
                final ImageView yes = dialogView.findViewById(R.id.yes);
                final ImageView no = dialogView.findViewById(R.id.no);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shows the ad for the Back position before finishing, the same step
                        // onBackPressed and the finish button take.
                        if (WebelinxAdManager.getInstance() != null) {
                            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                        }
                        finish();
                        alertDialog.dismiss();
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // Localises the dialog buttons and title for "en" or "por"; for other values the
                // title keeps the exit string set above.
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
                } catch (NullPointerException e){ }
                alertDialog.show();
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Markers are hidden before the capture so they do not appear in the snapshot.
                player_one_selected.setVisibility(View.INVISIBLE);
                player_two_selected.setVisibility(View.INVISIBLE);
                // loadBitmapFromView returns null for a view with zero width or height, so this
                // step relies on the layout having been measured.
                finalBitmap = Bitmap.createBitmap(loadBitmapFromView(full_picture_plus_vs));
                startActivity(new Intent(VSModeActivity.this, FinishVSActivity.class));
                if (WebelinxAdManager.getInstance() != null) {
                    WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                }
            }
        });
        // Builds the text dialog: four style buttons act as a radio group by showing exactly one
        // check mark, and the font and colour strips set shared static fields.
        add_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(VSModeActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.text_dialog, viewGroup, false);
                dialog.setView(dialogView);
                final AlertDialog alertDialog = dialog.create();
                final EditText text_input = dialogView.findViewById(R.id.text_input);
                final ImageView normal = dialogView.findViewById(R.id.normal);
                final ImageView bold = dialogView.findViewById(R.id.bold);
                final ImageView italic = dialogView.findViewById(R.id.italic);
                final ImageView bold_italic = dialogView.findViewById(R.id.bold_italic);

                final ImageView normal_checked = dialogView.findViewById(R.id.normal_checked);
                final ImageView bold_checked = dialogView.findViewById(R.id.bold_checked);
                final ImageView italic_checked = dialogView.findViewById(R.id.italic_checked);
                final ImageView bold_italic_checked = dialogView.findViewById(R.id.bold_italic_checked);

                normal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        normal_checked.setVisibility(View.VISIBLE);
                        bold_checked.setVisibility(View.GONE);
                        italic_checked.setVisibility(View.GONE);
                        bold_italic_checked.setVisibility(View.GONE);
                    }
                });
                bold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        normal_checked.setVisibility(View.GONE);
                        bold_checked.setVisibility(View.VISIBLE);
                        italic_checked.setVisibility(View.GONE);
                        bold_italic_checked.setVisibility(View.GONE);
                    }
                });
                italic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        normal_checked.setVisibility(View.GONE);
                        bold_checked.setVisibility(View.GONE);
                        italic_checked.setVisibility(View.VISIBLE);
                        bold_italic_checked.setVisibility(View.GONE);
                    }
                });
                bold_italic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        normal_checked.setVisibility(View.GONE);
                        bold_checked.setVisibility(View.GONE);
                        italic_checked.setVisibility(View.GONE);
                        bold_italic_checked.setVisibility(View.VISIBLE);
                    }
                });

                // The font and color choices restart at index 0 each time the dialog opens, and
                // AdapterColorVS sets text_color back to the first colour.
                current_font = 0;
                RecyclerView font_holder = dialogView.findViewById(R.id.font_holder);
                font_holder.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL, false));
                font_holder.setAdapter(new AdapterFontVS(view.getContext(), font_list));

                current_color = 0;
                RecyclerView color_holder = dialogView.findViewById(R.id.color_holder);
                color_holder.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL, false));
                color_holder.setAdapter(new AdapterColorVS(view.getContext(), color_list));

                // Seek bar and thumb are tinted black; its progress plus 10 becomes the text size,
                // so progress 0 gives 10 and progress 30 gives 40, in scaled pixels.
                final SeekBar seekBarSize = dialogView.findViewById(R.id.size_seek_bar);
                seekBarSize.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                seekBarSize.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

                // Default typeface loaded from assets each time the dialog opens; done reads
                // fontTypeface when pressed, so any change made meanwhile is used.
                fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/BLADRMF_.TTF");


                ImageView done = dialogView.findViewById(R.id.done);
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text view is added to full_picture before its text and style are
                        // set, and it gets FemaleActivity's touch listener so it can be moved like
                        // the other views on that screen.
                        TextView textView = new TextView(VSModeActivity.this);
                        full_picture.addView(textView);
                        // The text is padded with one space on each side; an empty input still
                        // yields a view holding two spaces.
                        textView.setText(" " + text_input.getText().toString() + " ");
                        textView.setOnTouchListener(new FemaleActivity.MyTouchListener());
                        textView.setTextSize(seekBarSize.getProgress() + 10);
                        textView.setTextColor(text_color);
                        textView.setTypeface(fontTypeface);

                        // Applies the style whose check mark is visible; if none is visible, only
                        // the typeface set above applies. The italic and bold italic cases add one
                        // more trailing space.
                        if (normal_checked.getVisibility() == View.VISIBLE){
                            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                        } else if (bold_checked.getVisibility() == View.VISIBLE){
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                        } else if (italic_checked.getVisibility() == View.VISIBLE){
                            textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                            textView.setText(textView.getText() + " ");
                        } else if (bold_italic_checked.getVisibility() == View.VISIBLE){
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                            textView.setText(textView.getText() + " ");
                        }

                        alertDialog.dismiss();
                    }
                });
                ImageView cancel = dialogView.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                // Same language switch as elsewhere, here for the cancel and done images and the
                // input hint.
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
                } catch (NullPointerException e){ }
                alertDialog.show();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes only the newest child and only while more than two remain; with four
                // children, child 3 goes and children 0 and 1 always stay.
                if (full_picture.getChildCount() > 2){
                    full_picture.getChildAt(full_picture.getChildCount()-1).setVisibility(View.GONE);
                    full_picture.removeView(full_picture.getChildAt(full_picture.getChildCount()-1));
                }
            }
        });
        // Dragging onto the delete button is handled by FemaleActivity's delete drag listener,
        // separate from the tap handler above.
        delete.setOnDragListener(new FemaleActivity.dragDeleteListener());
        add_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(VSModeActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.sticker_dialog, viewGroup, false);
                dialog.setView(dialogView);
                stickerDialog = dialog.create();
                ImageView close = dialogView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stickerDialog.dismiss();
                    }
                });
                RecyclerView sticker_holder = dialogView.findViewById(R.id.sticker_holder);
                // Stickers are laid out in two rows scrolling sideways, fed from sticker_list.
                sticker_holder.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.HORIZONTAL, false));
                sticker_holder.setAdapter(new AdapterStickersVS(getApplicationContext(), sticker_list));
                stickerDialog.show();
            }
        });
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size after laying it out at origin
     * 0,0; returns null when width or height is 0.
     */
    public Bitmap loadBitmapFromView(View v) {
        Bitmap b = null;
        int width = v.getWidth();
        int height = v.getHeight();

        if (width > 0 && height > 0) {
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, v.getWidth(), v.getHeight());
            v.draw(c);
        }

        return b;
    }

    /**
     * Both values derive from the display width: on a display 1080 px wide, screen_width is 540
     * and screen_height is 1080*850/1440 = 637 after integer division.
     */
    public void setWidthAndHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The display height is not used; the height keeps a fixed 850:1440 ratio to the full
        // width.
        screen_width = size.x/2;
        screen_height = size.x*850/1440;
    }

    /**
     * Gives each player a random skin in layer slot 3, eyes in slot 4 and body in slot 2. Each
     * player gets its own independent pick, so the two may differ or match. The layer lists must
     * already hold at least five slots.
     */
    private void randomPlayers() {
        // Recomputes the size if it is still zero, so the scaled bitmaps never get a zero
        // dimension from unset fields.
        if (screen_width == 0 || screen_height == 0) setWidthAndHeight();

        Random r = new Random();
        // Skips index 0, the "delete" entry: with "delete" plus five skins the size is 6,
        // nextInt(5) yields 0 to 4, and adding 1 gives 1 to 5. A list holding only "delete" would
        // make this nextInt(0), which throws IllegalArgumentException.
        int pick = r.nextInt(itemList_2.size() - 1) + 1;
        try {
            // substring(2) drops the first two characters of the field name, so "p_skin_03" is
            // looked up as the drawable "skin_03".
            Glide.with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(itemList_2.get(pick).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                                transition) {
                            // Runs when the image arrives, replaces the slot in the shared layer
                            // list with a copy scaled to the player size, and asks the view to
                            // redraw.
                            CustomView.layers.set(3,
                                    Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                            player_one.invalidate();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // If loading fails, the player gets the first skin drawable at the
                            // same size, so the slot is still filled.
                            CustomView.layers.set(3,
                                    Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.skin_01), screen_width, screen_height, true));
                            player_one.invalidate();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } catch (OutOfMemoryError e){}

        // Second, independent pick from the same skin list for player two.
        pick = r.nextInt(itemList_2.size() - 1) + 1;
        try {
            Glide.with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(itemList_2.get(pick).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                                transition) {
                            CustomViewCopy.layers.set(3,
                                    Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                            player_two.invalidate();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            CustomViewCopy.layers.set(3,
                                    Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.skin_01), screen_width, screen_height, true));
                            player_two.invalidate();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } catch (OutOfMemoryError e){}


        // Eyes come from itemList_3 and go into slot 4 of both players, with eyes_01 as the
        // fallback.
        pick = r.nextInt(itemList_3.size() - 1) + 1;
        try {
            Glide.with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(itemList_3.get(pick).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                                transition) {
                            CustomView.layers.set(4,
                                    Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                            player_one.invalidate();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            CustomView.layers.set(4,
                                    Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.eyes_01), screen_width, screen_height, true));
                            player_one.invalidate();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } catch (OutOfMemoryError e){}
        pick = r.nextInt(itemList_3.size() - 1) + 1;
        try {
            Glide.with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(itemList_3.get(pick).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                                transition) {
                            CustomViewCopy.layers.set(4,
                                    Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                            player_two.invalidate();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            CustomViewCopy.layers.set(4,
                                    Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.eyes_01), screen_width, screen_height, true));
                            player_two.invalidate();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } catch (OutOfMemoryError e){}

        // Bodies come from itemList_7 and go into slot 2 of both players, with body_01 as the
        // fallback.
        pick = r.nextInt(itemList_7.size() - 1) + 1;
        try {
            Glide.with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(itemList_7.get(pick).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                                transition) {
                            CustomView.layers.set(2,
                                    Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                            player_one.invalidate();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            CustomView.layers.set(2,
                                    Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.body_01), screen_width, screen_height, true));
                            player_one.invalidate();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } catch (OutOfMemoryError e){}
        pick = r.nextInt(itemList_7.size() - 1) + 1;
        try {
            Glide.with(getApplicationContext())
                    .load(getApplicationContext().getResources().getIdentifier(itemList_7.get(pick).substring(2), "drawable", getApplicationContext().getPackageName()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                                transition) {
                            CustomViewCopy.layers.set(2,
                                    Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), screen_width, screen_height, true));
                            player_two.invalidate();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            CustomViewCopy.layers.set(2,
                                    Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.body_01), screen_width, screen_height, true));
                            player_two.invalidate();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } catch (OutOfMemoryError e){}
    }

    /**
     * The names follow the order of the prefix checks in getItemLists, which keeps the tab index
     * and list number in line.
     */
    public void getCategories() {
        listOfCategories.add("c_bgd");
        listOfCategories.add("c_skin");
        listOfCategories.add("c_eyes");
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
        listOfCategories.add("c_banner");
    }
    /**
     * Sorts drawable field names into the fourteen lists by substring; contains matches the prefix
     * anywhere in the name, and the first matching branch wins.
     */
    public void getItemLists() {
        // Class.getFields does not promise any order, so items after the "delete" slot may appear
        // in any order.
        Field[] fields = R.drawable.class.getFields();

        itemList_1.add("delete");
        itemList_2.add("delete");
        itemList_3.add("delete");
        itemList_4.add("delete");
        itemList_5.add("delete");
        itemList_6.add("delete");
        itemList_7.add("delete");
        itemList_8.add("delete");
        itemList_9.add("delete");
        itemList_10.add("delete");
        itemList_11.add("delete");
        itemList_12.add("delete");
        itemList_13.add("delete");
        itemList_14.add("delete");

        for (Field f : fields) {
            if (f.getName().contains("p_bgd_")) {
                itemList_1.add(f.getName());
            } else if (f.getName().contains("p_skin_")) {
                itemList_2.add(f.getName());
            } else if (f.getName().contains("p_eyes_")) {
                itemList_3.add(f.getName());
            } else if (f.getName().contains("p_beard")) {
                itemList_4.add(f.getName());
            } else if (f.getName().contains("p_hair")) {
                itemList_5.add(f.getName());
            } else if (f.getName().contains("p_mask")) {
                itemList_6.add(f.getName());
            } else if (f.getName().contains("p_body")) {
                itemList_7.add(f.getName());
            } else if (f.getName().contains("p_smoke")) {
                itemList_8.add(f.getName());
            } else if (f.getName().contains("p_headphones")) {
                itemList_9.add(f.getName());
            } else if (f.getName().contains("p_hat")) {
                itemList_10.add(f.getName());
            } else if (f.getName().contains("p_glasses")) {
                itemList_11.add(f.getName());
            } else if (f.getName().contains("p_helmet")) {
                itemList_12.add(f.getName());
            } else if (f.getName().contains("p_flame")) {
                itemList_13.add(f.getName());
            } else if (f.getName().contains("p_banner")) {
                itemList_14.add(f.getName());
            }
        }
    }
    /**
     * Each adapter wraps the list with the same number, so later additions to a list show up
     * through its adapter.
     */
    public void setAdapters() {
        adapter_1 = new AdapterItemsVSMode(getApplicationContext(), itemList_1);
        adapter_2 = new AdapterItemsVSMode(getApplicationContext(), itemList_2);
        adapter_3 = new AdapterItemsVSMode(getApplicationContext(), itemList_3);
        adapter_4 = new AdapterItemsVSMode(getApplicationContext(), itemList_4);
        adapter_5 = new AdapterItemsVSMode(getApplicationContext(), itemList_5);
        adapter_6 = new AdapterItemsVSMode(getApplicationContext(), itemList_6);
        adapter_7 = new AdapterItemsVSMode(getApplicationContext(), itemList_7);
        adapter_8 = new AdapterItemsVSMode(getApplicationContext(), itemList_8);
        adapter_9 = new AdapterItemsVSMode(getApplicationContext(), itemList_9);
        adapter_10 = new AdapterItemsVSMode(getApplicationContext(), itemList_10);
        adapter_11 = new AdapterItemsVSMode(getApplicationContext(), itemList_11);
        adapter_12 = new AdapterItemsVSMode(getApplicationContext(), itemList_12);
        adapter_13 = new AdapterItemsVSMode(getApplicationContext(), itemList_13);
        adapter_14 = new AdapterItemsVSMode(getApplicationContext(), itemList_14);
    }

    /**
     * Collects drawable field names that contain "font" anywhere; AdapterFontVS receives this list
     * in the text dialog.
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
     * r, g and b each take 0, 80, 160 and 240, because the next step, 320, fails the test against
     * 255. That gives 4*4*4 = 64 colours from black upward, all fully opaque.
     */
    public void makeColors() {
        int a = 255;

        for (int r = 0; r < 255; r += 80) {
            for (int g = 0; g < 255; g += 80) {
                for (int b = 0; b < 255; b += 80) {
                    int clr = Color.argb(a, r, g, b);
                    color_list.add(clr);
                }
            }
        }

        // White is added on its own, since 255 is never reached by the loops, making 65 colours in
        // total.
        int clr = Color.argb(a, 255, 255, 255);
        color_list.add(clr);
    }
    /**
     * Collects drawable field names containing "sticker_" for the sticker dialog's grid.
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
     * Leaves without the confirmation dialog that the on-screen back button shows, but with the
     * same Back ad.
     */
    @Override
    public void onBackPressed(){
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
        }
        finish();
    }
}
