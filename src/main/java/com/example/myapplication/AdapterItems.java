/*
 * Lists item images for the editor and places the tapped one on the canvas layer selected in
 * EditorActivity. Rows show a lock overlay from the parallel unlocked list and a marker on
 * last_clicked. Tapping an unlocked row recycles and clears the bitmap in the current layer, then
 * either leaves it empty for the delete entry or loads the full image with Glide, scales it to the
 * stored screen size and puts it in the layer. Tapping a locked row shows the reward ad if it has
 * loaded and records the row in EditorActivity.itemToUnlock.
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

public class AdapterItems  extends RecyclerView.Adapter<AdapterItems.ViewHolder> {

    Context myContext;
    ArrayList<String> itemList;
    /**
     * Index of the row whose image last reached the canvas; -1 matches no position, so no marker
     * shows.
     */
    int last_clicked;
    /**
     * One flag per itemList entry at the same index; 1 means usable, any other value shows the
     * lock, and the list must be at least as long as itemList.
     */
    ArrayList<Integer> unlocked;

    /**
     * Keeps the caller's lists themselves, so the lists created first are replaced at once; starts
     * with no marker.
     */
    public AdapterItems(Context context, ArrayList<String> itemList, ArrayList<Integer> unlocked) {

        this.myContext = context;
        this.itemList = new ArrayList<>();
        this.unlocked = new ArrayList<>();

        this.itemList = itemList;
        this.last_clicked = -1;

        this.unlocked = unlocked;
    }

    @NonNull
    @Override
    public AdapterItems.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new AdapterItems.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterItems.ViewHolder holder, final int position) {

        // The thumbnail is the drawable named by the full entry.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(itemList.get(position), "drawable", myContext.getPackageName())).into(holder.image);

        // Both branches set visibility because recycled rows would otherwise keep the previous
        // row's lock state.
        if (unlocked.get(position) == 1) {
            holder.locked.setVisibility(View.GONE);
        }
        else {
            holder.locked.setVisibility(View.VISIBLE);
        }

        //Showing the last clicked item
        if (position == last_clicked) {
            holder.last_clicked.setVisibility(View.VISIBLE);
        }
        else {
            holder.last_clicked.setVisibility(View.GONE);
        }

        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (unlocked.get(position) == 1) {
                    // Copies the layer index now because the Glide callback runs later, when
                    // current_layer may differ; the image goes to the layer current at tap time.
                    final int layer = EditorActivity.current_layer;

                    //Recycling previous bitmap
                    if (EditorActivity.customView.layers.get(EditorActivity.current_layer) != null) {

                        // Recycles the old bitmap to free its pixels and nulls the slot so nothing
                        // draws a recycled bitmap while the new image loads.
                        EditorActivity.customView.layers.get(EditorActivity.current_layer).recycle();
                        EditorActivity.customView.layers.set(EditorActivity.current_layer, null);
                    }

                    // A delete entry, in any case, leaves the layer empty and removes the marker.
                    if (itemList.get(position).equalsIgnoreCase("delete")) {

                        EditorActivity.customView.layers.set(EditorActivity.current_layer, null);
                        // Redraws the canvas without the cleared layer.
                        EditorActivity.customView.invalidate();
                        last_clicked = -1;
                        notifyDataSetChanged();
                    } else {
                        // The full image is the drawable named by the entry after its first two
                        // characters, so every other entry needs at least two characters.
                        Glide.with(myContext).load(myContext.getResources().getIdentifier(itemList.get(position).substring(2), "drawable", myContext.getPackageName())).into(new CustomTarget<Drawable>() {
                            // Runs when loading finishes; casts to BitmapDrawable and stores a
                            // bitmap scaled to screen_width by screen_height, with filtering, in
                            // the captured layer.
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                //Setting scaled bitmap
                                EditorActivity.customView.layers.set(layer, Bitmap.createScaledBitmap(((BitmapDrawable)resource).getBitmap(), EditorActivity.screen_width, EditorActivity.screen_height, true));

                                EditorActivity.customView.invalidate();

                                // The marker moves only after the image is in place, so a load
                                // that never completes leaves it unchanged.
                                last_clicked = position;
                                notifyDataSetChanged();
                            }

                            // Nothing is released here; the layer keeps its bitmap until a later
                            // tap on that layer recycles it.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                }
                else {
                    // With no ad loaded the tap does nothing; otherwise the ad shows and the row
                    // index is kept for unlocking.
                    if (EditorActivity.rewardAd.isLoaded()) {
                        EditorActivity.rewardAd.show();
                        EditorActivity.itemToUnlock = position;
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Caches the views of one item row for reuse on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image, locked, last_clicked;
        RelativeLayout image_lay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            image_lay = itemView.findViewById(R.id.imageLay);

            // locked is the lock overlay and last_clicked the marker of the row last placed.
            locked = itemView.findViewById(R.id.locked);
            last_clicked = itemView.findViewById(R.id.last_clicked);
        }
    }
}
