/*
 * Lists item images for the challenge screen and places the tapped one on the layer selected in
 * ChallengeActivity. It reuses the item row layout but never shows its lock, so every item is
 * usable. A tap recycles and clears the bitmap in the current layer of second_window, then either
 * leaves the layer empty for the delete entry or loads the full image with Glide, scales it to the
 * stored screen size and stores it there. The marker moves to the tapped row only once that image
 * is in place.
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

public class AdapterItemsChallenge extends RecyclerView.Adapter<AdapterItemsChallenge.ViewHolder> {

    Context myContext;
    ArrayList<String> itemList;
    /**
     * Row whose image last reached the canvas; -1 shows no marker.
     */
    int last_clicked;

    /**
     * Keeps the caller's list itself, replacing the list created first; starts with no marker.
     */
    public AdapterItemsChallenge(Context context, ArrayList<String> itemList) {

        this.myContext = context;
        this.itemList = new ArrayList<>();

        this.itemList = itemList;
        this.last_clicked = -1;
    }

    @NonNull
    @Override
    public AdapterItemsChallenge.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new AdapterItemsChallenge.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterItemsChallenge.ViewHolder holder, final int position) {

        // The thumbnail is the drawable named by the whole entry.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(itemList.get(position), "drawable", myContext.getPackageName())).into(holder.image);

        // The shared item layout has a lock overlay, hidden on every row here.
        holder.locked.setVisibility(View.GONE);

        //Showing the last clicked item
        if (position == last_clicked) {
            // Both branches set visibility so recycled rows drop a stale marker.
            holder.last_clicked.setVisibility(View.VISIBLE);
        }
        else {
            holder.last_clicked.setVisibility(View.GONE);
        }

        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Captured now because the Glide callback runs later, when current_layer may have
                // changed.
                final int layer = ChallengeActivity.current_layer;

                //Recycling previous bitmap
                if (ChallengeActivity.second_window.layers.get(ChallengeActivity.current_layer) != null) {

                    // Frees the old bitmap's pixels and nulls the slot so no recycled bitmap is
                    // drawn while the next image loads.
                    ChallengeActivity.second_window.layers.get(ChallengeActivity.current_layer).recycle();
                    ChallengeActivity.second_window.layers.set(ChallengeActivity.current_layer, null);
                }

                // A delete entry, in any case, leaves the layer empty and clears the marker.
                if (itemList.get(position).equalsIgnoreCase("delete")) {

                    ChallengeActivity.second_window.layers.set(ChallengeActivity.current_layer, null);
                    ChallengeActivity.second_window.invalidate();
                    last_clicked = -1;
                    notifyDataSetChanged();
                } else {
                    // Loads the drawable named by the entry after its first two characters, so
                    // other entries need at least two characters.
                    Glide.with(myContext).load(myContext.getResources().getIdentifier(itemList.get(position).substring(2), "drawable", myContext.getPackageName())).into(new CustomTarget<Drawable>() {
                        // On load completion the resource is cast to BitmapDrawable, scaled to
                        // screen_width by screen_height with filtering and stored in the captured
                        // layer.
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                            //Setting scaled bitmap
                            ChallengeActivity.second_window.layers.set(layer, Bitmap.createScaledBitmap(((BitmapDrawable)resource).getBitmap(), ChallengeActivity.screen_width, ChallengeActivity.screen_height, true));
                            ChallengeActivity.second_window.invalidate();
                            // Set only after the image is placed, so a load that never finishes
                            // leaves the marker unchanged.
                            last_clicked = position;
                            notifyDataSetChanged();
                        }

                        // Nothing is released; the layer keeps its bitmap until a later tap on it
                        // recycles it.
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
     * Caches the row views found once per inflated item layout.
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
