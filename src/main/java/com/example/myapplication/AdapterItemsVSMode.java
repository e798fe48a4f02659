/*
 * Binds drawable-name thumbnails and, on a tap, loads the full-size image into one layer slot of
 * whichever player figure VSModeActivity has marked. The player's static layer list, its view and
 * current_layer are all fixed at the tap, and the load callback writes into those. Any bitmap
 * already in that slot is recycled before anything else, so both a delete and a new item start
 * from an empty slot. last_clicked moves to the tapped row only once its image has loaded, and
 * delete resets it.
 */
package com.example.myapplication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

/**
 * Item picker of VSModeActivity, without locking. A tap draws the item on current_layer of the
 * marked player: player_one (CustomView) while player_one_selected shows, else player_two
 * (CustomViewCopy).
 */
public class AdapterItemsVSMode extends RecyclerView.Adapter<AdapterItemsVSMode.ViewHolder> {

    Context myContext;
    ArrayList<String> itemList;
    /**
     * A value of -1 means no row is marked.
     */
    int last_clicked;

    public AdapterItemsVSMode(Context context, ArrayList<String> itemList) {
        this.myContext = context;
        this.itemList = itemList;
        this.last_clicked = -1;
    }

    @NonNull
    @Override
    public AdapterItemsVSMode.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new AdapterItemsVSMode.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterItemsVSMode.ViewHolder holder, final int position) {

        // The thumbnail id is resolved by name at bind time; getIdentifier gives 0 when no
        // drawable has that name.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(itemList.get(position), "drawable", myContext.getPackageName())).into(holder.image);

        // This picker never locks, so the layout's lock badge is hidden on every bind.
        holder.locked.setVisibility(View.GONE);

        // Both branches are needed because holders are recycled and would otherwise keep a marker
        // from another position.
        if (position == last_clicked) {
            holder.last_clicked.setVisibility(View.VISIBLE);
        } else {
            holder.last_clicked.setVisibility(View.GONE);
        }

        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player is chosen at the tap, so a later switch does not move this item.
                final boolean playerOne = VSModeActivity.player_one_selected.getVisibility() == View.VISIBLE;
                // These are the static 16-slot lists of the two figure views, so writing here
                // changes what those views draw on their next invalidate.
                final ArrayList<Bitmap> layers = playerOne ? CustomView.layers : CustomViewCopy.layers;
                final View player = playerOne ? VSModeActivity.player_one : VSModeActivity.player_two;
                final int layer = VSModeActivity.current_layer;

                //Recycling previous bitmap
                if (layers.get(layer) != null) {
                    // The slot is set to null right after recycling, so a redraw never meets the
                    // freed bitmap; CustomView.drawLayers also skips recycled bitmaps.
                    layers.get(layer).recycle();
                    layers.set(layer, null);
                }

                // delete leaves the slot empty, redraws the chosen player and clears the marker at
                // once.
                if (itemList.get(position).equalsIgnoreCase("delete")) {
                    layers.set(layer, null);
                    player.invalidate();
                    last_clicked = -1;
                    notifyDataSetChanged();
                } else {
                    // The full-size image is the thumbnail name without its first two characters.
                    Glide.with(myContext).load(myContext.getResources().getIdentifier(itemList.get(position).substring(2), "drawable", myContext.getPackageName())).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Stretched to VSModeActivity's screen_width by screen_height before
                            // it fills the slot captured at the tap.
                            layers.set(layer, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), VSModeActivity.screen_width, VSModeActivity.screen_height, true));
                            player.invalidate();
                            // The marker moves only here, after a successful load, so a load that
                            // never finishes leaves the old marker in place.
                            last_clicked = position;
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Holds one cell's thumbnail, lock badge, last-tap marker and the tappable container.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image, locked, last_clicked;
        RelativeLayout image_lay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            image_lay = itemView.findViewById(R.id.imageLay);

            locked = itemView.findViewById(R.id.locked);
            last_clicked = itemView.findViewById(R.id.last_clicked);
        }
    }
}
