/*
 * Shows font preview images in a RecyclerView and records the font the user picks in static fields
 * of FemaleActivity. Each bound row loads the drawable named by its fontList entry and shows the
 * last_clicked marker only on the row whose position equals FemaleActivity.current_font. A tap
 * stores the row position in current_font and rebinds all rows so the marker moves. It then maps
 * the text after the entry's first four characters to one of twenty bundled font assets and saves
 * the resulting Typeface in FemaleActivity.fontTypeface.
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
 * Rows read the selected index from the static FemaleActivity.current_font rather than from a
 * field of this adapter, so any change to that value shows at the next rebind.
 */
public class AdapterFontFemale extends RecyclerView.Adapter<AdapterFontFemale.ViewHolder> {

    /**
     * Used both for Glide requests and for turning drawable names into resource ids within this
     * app package.
     */
    Context myContext;
    /**
     * Each entry is a drawable resource name for a preview and also carries the font number after
     * its first four characters; a row's position is its index in this list.
     */
    ArrayList<String> fontList = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, so the empty list from the field initializer is
     * replaced and later changes to the caller's list appear after a notify.
     */
    public AdapterFontFemale(Context myContext, ArrayList<String> fontList) {
        this.myContext = myContext;
        this.fontList = fontList;
    }

    @NonNull
    @Override
    public AdapterFontFemale.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new AdapterFontFemale.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterFontFemale.ViewHolder holder, final int position) {

        // getIdentifier resolves the entry name to a drawable id in this package; the name must
        // match an existing drawable resource for an image to appear.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(fontList.get(position), "drawable", myContext.getPackageName())).into(holder.image);

        //Showing the last clicked item
        if (position == FemaleActivity.current_font) {
            // Visibility is set in both branches because row views are reused; otherwise a
            // recycled row could keep the marker from the position it showed before.
            holder.last_clicked.setVisibility(View.VISIBLE);
        }
        else {
            holder.last_clicked.setVisibility(View.GONE);
        }

        // A tap both moves the selection marker and loads the font for the tapped row.
        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the row that is already selected skips the rebind, but the font below is
                // still created again.
                if (position != FemaleActivity.current_font) {
                    FemaleActivity.current_font = position;
                    // Rebinds every row so the old row hides its marker and the new one shows it
                    // through the visibility check above.
                    notifyDataSetChanged();
                }

                String input = fontList.get(position);
                // Drops the first four characters: for an entry whose remaining text is 12, number
                // is "12" and the SF Sports Night NS Upright branch is taken. An entry shorter
                // than four characters throws StringIndexOutOfBoundsException here.
                String number = input.substring(4);

                // Only the exact strings 1 to 20 match; any other suffix, such as 21 or 05, leaves
                // fontTypeface unchanged even though the marker has already moved.
                if (number.equalsIgnoreCase("1")) {
                    // createFromAsset reads from the app's assets under font/, so each path must
                    // match an asset file name exactly, spaces included.
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/BLADRMF_.TTF");
                }
                else if (number.equalsIgnoreCase("2")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/BTTF.ttf");
                }
                else if (number.equalsIgnoreCase("3")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/DAGGERSQUARE.otf");
                }
                else if (number.equalsIgnoreCase("4")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/dangerbot.otf");
                }
                else if (number.equalsIgnoreCase("5")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/dangerbot3d.otf");
                }
                else if (number.equalsIgnoreCase("6")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/ethnocentric rg it.ttf");
                }
                else if (number.equalsIgnoreCase("7")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/interdiction1_1.ttf");
                }
                else if (number.equalsIgnoreCase("8")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/Into Deep.otf");
                }
                else if (number.equalsIgnoreCase("9")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/neo-esport.regular.ttf");
                }
                else if (number.equalsIgnoreCase("10")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/SF Sports Night Alternate.ttf");
                }
                else if (number.equalsIgnoreCase("11")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/SF Sports Night NS Alternate.ttf");
                }
                else if (number.equalsIgnoreCase("12")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/SF Sports Night NS Upright.ttf");
                }
                else if (number.equalsIgnoreCase("13")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/SF Sports Night Upright.ttf");
                }
                else if (number.equalsIgnoreCase("14")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/skirmisher.ttf");
                }
                else if (number.equalsIgnoreCase("15")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/skirmisherlaser.ttf");
                }
                else if (number.equalsIgnoreCase("16")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/spacerangerexpand.ttf");
                }
                else if (number.equalsIgnoreCase("17")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/spacerangertitle.ttf");
                }
                else if (number.equalsIgnoreCase("18")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/Stars Fighters Upright.ttf");
                }
                else if (number.equalsIgnoreCase("19")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/thunderstrike.ttf");
                }
                else if (number.equalsIgnoreCase("20")) {
                    FemaleActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/Transformers Movie.ttf");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows fontList, so a current_font at or beyond this size puts the marker on
        // no row.
        return fontList.size();
    }

    /**
     * Holds the views of one item_font row, found once per inflated view and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image, last_clicked;
        RelativeLayout image_lay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // image shows the preview, image_lay takes the tap and last_clicked is the selection
            // marker.
            image = itemView.findViewById(R.id.image);
            image_lay = itemView.findViewById(R.id.imageLay);
            last_clicked = itemView.findViewById(R.id.last_clicked);

        }
    }
}
