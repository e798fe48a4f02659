/*
 * Lists the items of one female category and turns a tap into a change to
 * FemaleActivity.customView's layers. An unlocked tap does one of three things: it clears the
 * current layer, or it records a skin colour, or it loads a drawable with Glide. A loaded drawable
 * is scaled to the screen size and stored in the layer that was current at tap time, and the view
 * is redrawn. Body items pick their image from one of five body lists by the skin colour chosen
 * earlier, so the order of picks changes which body image appears. A locked tap shows the rewarded
 * ad if one has loaded, and a toast otherwise.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public class AdapterFemaleItems extends RecyclerView.Adapter<AdapterFemaleItems.ViewHolder> {

    Context myContext;
    ArrayList<String> itemsList = new ArrayList<>();
    ArrayList<Integer> unlocked = new ArrayList<>();
    /**
     * Highlighted item position; -1 matches no row, so nothing is highlighted until an item is
     * applied.
     */
    int checked;

    /**
     * itemsList and unlocked are indexed together, so unlocked needs an entry for each item.
     */
    public AdapterFemaleItems(Context myContext, ArrayList<String> itemsList, ArrayList<Integer> unlocked) {
        this.myContext = myContext;
        this.itemsList = itemsList;
        this.unlocked = unlocked;
        checked = -1;
    }

    @Override
    public AdapterFemaleItems.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterFemaleItems.ViewHolder holder, final int position) {

        // Thumbnails use the full entry name as the drawable name, while the layer images loaded
        // on tap use names derived from it.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(itemsList.get(position), "drawable", myContext.getPackageName())).into(holder.image);

        if (unlocked.get(position) == 1) {
            holder.locked.setVisibility(View.GONE);
        } else {
            holder.locked.setVisibility(View.VISIBLE);
        }

        // checked is a single int, so at most one row shows the last_clicked marker at a time.
        if (checked == position) {
            holder.last_clicked.setVisibility(View.VISIBLE);
        } else {
            holder.last_clicked.setVisibility(View.GONE);
        }

        // The listener captures the bound position, and each branch reads itemsList, unlocked and
        // the FemaleActivity statics at the moment of the tap.
        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unlocked.get(position) == 1) {
                    // Copied into a final local because the anonymous Glide targets can capture
                    // only effectively final variables. Reading FemaleActivity.current_layer
                    // inside them would give whatever layer is current when loading finishes.
                    final int layer = FemaleActivity.current_layer;
                    // An entry named "delete", in any letter case, empties the current layer
                    // instead of loading an image.
                    if (itemsList.get(position).equalsIgnoreCase("delete")) {
                        // Clears the stored bitmap for the current layer, and invalidate requests
                        // a redraw; checked returns to -1 so no row stays highlighted.
                        FemaleActivity.customView.layers.set(FemaleActivity.current_layer, null);
                        FemaleActivity.customView.invalidate();
                        checked = -1;
                        notifyDataSetChanged();
                    } else {
                        // An OutOfMemoryError thrown while these branches run ends the tap with no
                        // further effect. The Glide callbacks run after this block has returned,
                        // so errors thrown inside them are not caught here.
                        try {
//                        skin color
                            if (itemsList.get(position).contains("skin")) {
                                // The tapped position becomes the skin colour; the body branch
                                // reads it as 0 to 4 to choose among bodyList1 to bodyList5.
                                FemaleActivity.skinColor = position;
                                checked = position;
                                notifyDataSetChanged();
                                // The resource name drops the entry's first two characters, so for
                                // an entry "abcdef" the drawable looked up is "cdef".
                                Glide.with(myContext)
                                        .load(myContext.getResources().getIdentifier(itemsList.get(position).substring(2), "drawable", myContext.getPackageName()))
                                        .into(new CustomTarget<Drawable>() {
                                            // Left empty, so the bitmap already stored in the
                                            // layer is not touched when Glide clears this target.
                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {}
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                // The drawable must be a BitmapDrawable, or the cast
                                                // throws. It is scaled to screen_width ×
                                                // screen_height so every layer has the same size and
                                                // overlays at the same coordinates. The layer is
                                                // the one current when the item was tapped.
                                                FemaleActivity.customView.layers.set(layer, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), FemaleActivity.screen_width, FemaleActivity.screen_height, true));
                                                FemaleActivity.customView.invalidate();
                                            }
                                        });
                            } else if (itemsList.get(position).contains("body")) {
                                // position - 1 indexes the chosen body list. For example, tapping
                                // position 3 with skinColor 2 loads the drawable named
                                // bodyList3.get(2). A skinColor outside 0 to 4 makes the tap do
                                // nothing, not even move the highlight.
                                if (FemaleActivity.skinColor == 0) {
                                    checked = position;
                                    notifyDataSetChanged();
                                    Glide.with(myContext)
                                            .load(myContext.getResources().getIdentifier(FemaleActivity.bodyList1.get(position - 1), "drawable", myContext.getPackageName()))
                                            .into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onLoadCleared(Drawable placeholder) {}
                                                @Override
                                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                    FemaleActivity.customView.layers.set(layer, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), FemaleActivity.screen_width, FemaleActivity.screen_height, true));
                                                    FemaleActivity.customView.invalidate();
                                                }
                                            });
                                } else if (FemaleActivity.skinColor == 1) {
                                    checked = position;
                                    notifyDataSetChanged();
                                    Glide.with(myContext)
                                            .load(myContext.getResources().getIdentifier(FemaleActivity.bodyList2.get(position - 1), "drawable", myContext.getPackageName()))
                                            .into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onLoadCleared(Drawable placeholder) {}
                                                @Override
                                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                    FemaleActivity.customView.layers.set(layer, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), FemaleActivity.screen_width, FemaleActivity.screen_height, true));
                                                    FemaleActivity.customView.invalidate();
                                                }
                                            });
                                } else if (FemaleActivity.skinColor == 2) {
                                    checked = position;
                                    notifyDataSetChanged();
                                    Glide.with(myContext)
                                            .load(myContext.getResources().getIdentifier(FemaleActivity.bodyList3.get(position - 1), "drawable", myContext.getPackageName()))
                                            .into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onLoadCleared(Drawable placeholder) {}
                                                @Override
                                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                    FemaleActivity.customView.layers.set(layer, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), FemaleActivity.screen_width, FemaleActivity.screen_height, true));
                                                    FemaleActivity.customView.invalidate();
                                                }
                                            });
                                } else if (FemaleActivity.skinColor == 3) {
                                    checked = position;
                                    notifyDataSetChanged();
                                    Glide.with(myContext)
                                            .load(myContext.getResources().getIdentifier(FemaleActivity.bodyList4.get(position - 1), "drawable", myContext.getPackageName()))
                                            .into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onLoadCleared(Drawable placeholder) {}
                                                @Override
                                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                    FemaleActivity.customView.layers.set(layer, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), FemaleActivity.screen_width, FemaleActivity.screen_height, true));
                                                    FemaleActivity.customView.invalidate();
                                                }
                                            });
                                } else if (FemaleActivity.skinColor == 4) {
                                    checked = position;
                                    notifyDataSetChanged();
                                    Glide.with(myContext)
                                            .load(myContext.getResources().getIdentifier(FemaleActivity.bodyList5.get(position - 1), "drawable", myContext.getPackageName()))
                                            .into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onLoadCleared(Drawable placeholder) {}
                                                @Override
                                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                    FemaleActivity.customView.layers.set(layer, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), FemaleActivity.screen_width, FemaleActivity.screen_height, true));
                                                    FemaleActivity.customView.invalidate();
                                                }
                                            });
                                }
                            } else {
                                // Any other unlocked item loads like a skin, from the entry name
                                // minus its first two characters, but leaves skinColor unchanged.
                                checked = position;
                                notifyDataSetChanged();
                                Glide.with(myContext)
                                        .load(myContext.getResources().getIdentifier(itemsList.get(position).substring(2), "drawable", myContext.getPackageName()))
                                        .into(new CustomTarget<Drawable>() {
                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {}
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                FemaleActivity.customView.layers.set(layer, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(), FemaleActivity.screen_width, FemaleActivity.screen_height, true));
                                                FemaleActivity.customView.invalidate();
                                            }
                                        });
                            }
                        } catch (OutOfMemoryError e) {
                        }
                    }
                } else {
                    // Unlike the category adapter, a missing ad is reported here with a toast.
                    if (FemaleActivity.rewardAd.isLoaded()) {
                        FemaleActivity.rewardAd.show();
                        // The tapped position is recorded only after show() has been called.
                        FemaleActivity.itemToUnlock = position;
                    } else {
                        Toast.makeText(myContext, "Ad is not ready yet.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() { return itemsList.size(); }

    /**
     * Holds the four views looked up once per inflated R.layout.item row, so binding does not
     * search the hierarchy again.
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
