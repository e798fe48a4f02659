/*
 * Binds drawable names to thumbnail cells and, on a tap, loads the matching full-size image,
 * scales it and stores it in one layer slot of FemaleChallengeActivity's second_window, then
 * redraws that view. The tapped row is kept in checked, and the whole list is rebound so only that
 * cell shows its marker. The layer index is read at the tap and held by the load callback, so a
 * later change of current_layer does not redirect a load still in flight. Body taps depend on the
 * skinColor left by the most recent skin tap.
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
 * Item picker of FemaleChallengeActivity, without locking. A tap draws on second_window at
 * current_layer, with AdapterFemaleItems' rule for skins and bodies: a skin at position 0–4 sets
 * skinColor, and a body at position p draws entry p - 1 of that skin's body list.
 */
public class AdapterItemsFemaleChallenge extends RecyclerView.Adapter<AdapterItemsFemaleChallenge.ViewHolder> {

    Context myContext;
    ArrayList<String> itemsList;
    /**
     * Position of the marked cell, compared with each bound position in onBindViewHolder.
     */
    int checked;

    public AdapterItemsFemaleChallenge(Context myContext, ArrayList<String> itemsList) {
        this.myContext = myContext;
        this.itemsList = itemsList;
        // -1 matches no position, so no item is highlighted until one is tapped.
        checked = -1;
    }

    @NonNull
    @Override
    public AdapterItemsFemaleChallenge.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterItemsFemaleChallenge.ViewHolder holder, final int position) {

        // The thumbnail's drawable id is looked up by name at bind time; getIdentifier gives 0
        // when no drawable has that name.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(itemsList.get(position), "drawable", myContext.getPackageName())).into(holder.image);

        // The shared item layout has a lock badge, and this picker never locks, so the badge is
        // hidden on every bind, recycled cells included.
        holder.locked.setVisibility(View.GONE);

        // Both branches are needed because holders are recycled: a cell once marked would
        // otherwise keep its marker when rebound to another position.
        if (checked == position) {
            holder.last_clicked.setVisibility(View.VISIBLE);
        } else {
            holder.last_clicked.setVisibility(View.GONE);
        }

        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this cell was bound; every change made here
                // rebinds all rows through notifyDataSetChanged.
                String name = itemsList.get(position);
                // Captured now so the asynchronous load below writes to the slot that was current
                // at the tap.
                final int layer = FemaleChallengeActivity.current_layer;
                if (name.equalsIgnoreCase("delete")) {
                    // delete empties the current slot instead of loading anything, redraws, and
                    // clears the marker.
                    FemaleChallengeActivity.second_window.layers.set(FemaleChallengeActivity.current_layer, null);
                    FemaleChallengeActivity.second_window.invalidate();
                    checked = -1;
                    notifyDataSetChanged();
                    return;
                }
                // The full-size name drops the first two characters of the thumbnail name, so a
                // name like "p_hat_3" loads "hat_3".
                String drawable = name.substring(2);
                if (name.contains("skin")) {
                    // The stored value is the tap position itself, which bodyList later maps to
                    // one of five body lists.
                    FemaleChallengeActivity.skinColor = position;
                } else if (name.contains("body")) {
                    ArrayList<String> bodies = bodyList(FemaleChallengeActivity.skinColor);
                    // A skin outside the five colours has no bodies: the tap changes nothing.
                    if (bodies == null) {
                        return;
                    }
                    // Body position p draws entry p - 1 of the current skin's list, so position 1
                    // draws its first body; the tapped name's own suffix is not used.
                    drawable = bodies.get(position - 1);
                }
                // The marker moves before the image has loaded, so it shows even if the load does
                // not finish.
                checked = position;
                notifyDataSetChanged();
                try {
                    Glide.with(myContext)
                            .load(myContext.getResources().getIdentifier(drawable, "drawable", myContext.getPackageName()))
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // The loaded drawable is cast to BitmapDrawable so its bitmap
                                    // can be stretched to the activity's screen_width by
                                    // screen_height before it fills the captured slot.
                                    FemaleChallengeActivity.second_window.layers.set(layer, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), FemaleChallengeActivity.screen_width, FemaleChallengeActivity.screen_height, true));
                                    FemaleChallengeActivity.second_window.invalidate();
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                } catch (OutOfMemoryError e) {
                }
            }
        });
    }

    /**
     * Maps a skin position to its body list; any value outside 0 to 4 gives null, which the body
     * tap treats as nothing to draw.
     */
    private static ArrayList<String> bodyList(int skinColor) {
        switch (skinColor) {
            case 0:
                return FemaleChallengeActivity.bodyList1;
            case 1:
                return FemaleChallengeActivity.bodyList2;
            case 2:
                return FemaleChallengeActivity.bodyList3;
            case 3:
                return FemaleChallengeActivity.bodyList4;
            case 4:
                return FemaleChallengeActivity.bodyList5;
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    /**
     * Holds one cell's thumbnail, lock badge, last-tap marker and the tappable container that
     * carries the click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image, locked, last_clicked;
        RelativeLayout image_lay;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            image_lay = itemView.findViewById(R.id.imageLay);
            locked = itemView.findViewById(R.id.locked);
            last_clicked = itemView.findViewById(R.id.last_clicked);
        }
    }
}
