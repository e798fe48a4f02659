/*
 * Shows one thumbnail per female category, marking locked ones and highlighting the selected one.
 * Tapping an unlocked category makes its index the current layer in FemaleActivity and swaps that
 * category's items adapter into FemaleActivity.items. Tapping a locked one shows the rewarded ad
 * if it has loaded and records the category for unlocking. Names and unlocked flags are read by
 * the same index, so the flags list needs an entry for every name.
 */
package com.example.myapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterFemaleCategories extends RecyclerView.Adapter<AdapterFemaleCategories.ViewHolder> {

    Context myContext;
    ArrayList<String> categoriesList = new ArrayList<>();
    ArrayList<Integer> unlocked = new ArrayList<>();
    /**
     * Position of the highlighted category; starting at 0 highlights the first row before any tap.
     */
    int checked;

    public AdapterFemaleCategories(Context context, ArrayList<String> categoriesList, ArrayList<Integer> unlocked) {
        this.myContext = context;
        this.categoriesList = categoriesList;
        this.unlocked = unlocked;
        checked = 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Each entry is a drawable resource name; getIdentifier turns it into a resource id in
        // this app's package for Glide to load.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(categoriesList.get(position), "drawable", myContext.getPackageName())).into(holder.image);

        // A flag of 1 means unlocked; any other value shows the lock overlay.
        if (unlocked.get(position) == 1) {
            holder.locked.setVisibility(View.GONE);
        } else {
            holder.locked.setVisibility(View.VISIBLE);
        }

        if (checked == position) {
            holder.last_clicked.setVisibility(View.VISIBLE);
        } else {
            holder.last_clicked.setVisibility(View.GONE);
        }

        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unlocked.get(position) == 1) {
                    checked = position;
                    // Rebinds every row so the old highlight is hidden and the new one shown.
                    notifyDataSetChanged();
                    // The category index doubles as the layer index that the items adapter writes
                    // into.
                    FemaleActivity.current_layer = position;
                    FemaleActivity.items.setAdapter(FemaleActivity.femaleItemsList.get(position));
                } else {
                    // With no loaded ad the tap does nothing, and the unlock targets are set only
                    // once the ad is shown.
                    if (FemaleActivity.rewardAd.isLoaded()) {
                        FemaleActivity.rewardAd.show();
                        FemaleActivity.itemToUnlock = 50;
                        FemaleActivity.catToUnlock = position;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() { return categoriesList.size(); }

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
