/*
 * Shows font preview images in a RecyclerView and records the chosen font in static fields of
 * VSModeActivity. Each bound row loads the drawable named by its fontList entry and shows the
 * last_clicked marker only where the row position equals VSModeActivity.current_font. A tap writes
 * the row position into current_font and rebinds every row so the marker follows it. It then turns
 * the text after the entry's first four characters into one of twenty bundled font assets and
 * stores the resulting Typeface in VSModeActivity.fontTypeface.
 */
package com.example.myapplication;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The selected index lives in the static VSModeActivity.current_font, not in this adapter, so any
 * code changing it is reflected when rows are next bound.
 */
public class AdapterFontVS extends RecyclerView.Adapter<AdapterFontVS.ViewHolder> {

    /**
     * Needed for Glide requests and for resolving drawable names to resource ids in this app
     * package.
     */
    Context myContext;
    /**
     * Each entry names a preview drawable and holds the font number after its first four
     * characters; a row's position is its index here.
     */
    ArrayList<String> fontList = new ArrayList<>();

    /**
     * The caller's list is kept itself rather than copied, replacing the empty initial list; later
     * changes to it appear after a notify.
     */
    public AdapterFontVS(Context myContext, ArrayList<String> fontList) {
        this.myContext = myContext;
        this.fontList = fontList;
    }

    @NonNull
    @Override
    public AdapterFontVS.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to its parent on its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new AdapterFontVS.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterFontVS.ViewHolder holder, final int position) {

        // The entry name is resolved to a drawable id in this package; a name with no matching
        // drawable shows no image.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(fontList.get(position), "drawable", myContext.getPackageName())).into(holder.image);

        //Showing the last clicked item
        if (position == VSModeActivity.current_font) {
            // Both branches set visibility because a recycled row view could otherwise carry the
            // marker from its previous position.
            holder.last_clicked.setVisibility(View.VISIBLE);
        }
        else {
            holder.last_clicked.setVisibility(View.GONE);
        }

        // A tap moves the selection marker and loads the matching font.
        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A repeat tap on the selected row skips the rebind, though the font is still
                // created again below.
                if (position != VSModeActivity.current_font) {
                    VSModeActivity.current_font = position;
                    // Rebinds all rows so the previously selected row hides its marker and the
                    // tapped row shows it.
                    notifyDataSetChanged();
                }

                String input = fontList.get(position);
                // Removes the first four characters: an entry whose remaining text is 7 gives "7"
                // and loads interdiction1_1.ttf. Entries shorter than four characters throw
                // StringIndexOutOfBoundsException.
                String number = input.substring(4);

                // Only the exact strings 1 to 20 select a font; any other suffix, for example 0 or
                // 21, leaves fontTypeface as it was while the marker has already moved.
                if (number.equalsIgnoreCase("1")) {
                    // createFromAsset loads from the app's assets under font/, so every path must
                    // match an asset file name exactly, spaces included.
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/BLADRMF_.TTF");
                }
                else if (number.equalsIgnoreCase("2")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/BTTF.ttf");
                }
                else if (number.equalsIgnoreCase("3")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/DAGGERSQUARE.otf");
                }
                else if (number.equalsIgnoreCase("4")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/dangerbot.otf");
                }
                else if (number.equalsIgnoreCase("5")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/dangerbot3d.otf");
                }
                else if (number.equalsIgnoreCase("6")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/ethnocentric rg it.ttf");
                }
                else if (number.equalsIgnoreCase("7")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/interdiction1_1.ttf");
                }
                else if (number.equalsIgnoreCase("8")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/Into Deep.otf");
                }
                else if (number.equalsIgnoreCase("9")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/neo-esport.regular.ttf");
                }
                else if (number.equalsIgnoreCase("10")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/SF Sports Night Alternate.ttf");
                }
                else if (number.equalsIgnoreCase("11")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/SF Sports Night NS Alternate.ttf");
                }
                else if (number.equalsIgnoreCase("12")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/SF Sports Night NS Upright.ttf");
                }
                else if (number.equalsIgnoreCase("13")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/SF Sports Night Upright.ttf");
                }
                else if (number.equalsIgnoreCase("14")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/skirmisher.ttf");
                }
                else if (number.equalsIgnoreCase("15")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/skirmisherlaser.ttf");
                }
                else if (number.equalsIgnoreCase("16")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/spacerangerexpand.ttf");
                }
                else if (number.equalsIgnoreCase("17")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/spacerangertitle.ttf");
                }
                else if (number.equalsIgnoreCase("18")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/Stars Fighters Upright.ttf");
                }
                else if (number.equalsIgnoreCase("19")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/thunderstrike.ttf");
                }
                else if (number.equalsIgnoreCase("20")) {
                    VSModeActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/Transformers Movie.ttf");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rows follow fontList, so a current_font at or past this size leaves every marker hidden.
        return fontList.size();
    }

    /**
     * Caches the views of one item_font row so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image, last_clicked;
        RelativeLayout image_lay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // image is the preview, image_lay receives taps and last_clicked is the selection
            // marker.
            image = itemView.findViewById(R.id.image);
            image_lay = itemView.findViewById(R.id.imageLay);
            last_clicked = itemView.findViewById(R.id.last_clicked);

        }
    }
}
