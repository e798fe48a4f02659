/*
 * Shows a row of category thumbnails for the challenge screen. When one is tapped, it marks that
 * category as selected and swaps the lower item list in ChallengeActivity. The selected index
 * lives in the static ChallengeActivity.checked_category: onBindViewHolder reads it to place the
 * selection mark, and the click listener writes it before asking for a full rebind. Each click
 * also points ChallengeActivity.items at one of that activity's static adapters and stores a
 * matching current_layer value, so those adapters and the items view must exist before any
 * category is tapped. Construction resets the selection to the first category.
 */
package com.example.myapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

// Adapter for upper categories recycler view
public class AdapterCategoriesChallenge extends RecyclerView.Adapter<AdapterCategoriesChallenge.ViewHolder> {

    Context myContext;

    /**
     * Drawable resource names, one per category; the list size sets the item count and each index
     * is a category position.
     */
    ArrayList<String> categoriesList;

    public AdapterCategoriesChallenge(Context myContext, ArrayList<String> categoriesList){

        this.myContext = myContext;
        this.categoriesList = new ArrayList<>();

        // set the categories list
        this.categoriesList = categoriesList;

        // Resetting the shared selection here marks the first category on first bind and pairs it
        // with layer 0, the same value the click branch for position 0 stores. Because these
        // fields are static, they outlive any single adapter, so each new adapter starts over from
        // position 0.
        ChallengeActivity.checked_category = 0;
        ChallengeActivity.current_layer = 0;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate the layout for each view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);

    }

    /**
     * The drawable id is looked up by name in the app package on every bind, so each entry in
     * categoriesList must match a drawable resource name.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // set the current image of each category, based on the corresponding position
        Glide.with(myContext).
                load(myContext.getResources().getIdentifier(categoriesList.get(position), "drawable", myContext.getPackageName())).
                into(holder.image);

        // no category is locked here, so the locked asset is always hidden
        holder.locked.setVisibility(View.GONE);

        // set the next check_category each time a view is recycled, based on the last clicked item
        if (position == ChallengeActivity.checked_category){
            holder.last_clicked.setVisibility(View.VISIBLE);
        }
        else{
            // Both branches set visibility explicitly because a recycled holder keeps whatever
            // mark state its previous row had.
            holder.last_clicked.setVisibility(View.GONE);
        }

        // that happens when an item is clicked
        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // set the new category to checked
                ChallengeActivity.checked_category = position;
                // Runs after checked_category changes so every visible row rebinds and the mark
                // leaves the previously selected category.
                notifyDataSetChanged();

                // and also change the recyclerview for the lower category
                // depending on which category is currently clicked
                if (position == 0){
                    // Each position picks adapter_(position+1) plus a layer number that does not
                    // follow position order; for example, tapping position 4 shows adapter_5 and
                    // sets current_layer to 12.
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_1);
                    ChallengeActivity.current_layer = 0;
                }
                else if (position == 1){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_2);
                    ChallengeActivity.current_layer = 3;
                }
                else if (position == 2){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_3);
                    ChallengeActivity.current_layer = 4;
                }
                else if (position == 3){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_4);
                    ChallengeActivity.current_layer = 5;
                }
                else if (position == 4){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_5);
                    ChallengeActivity.current_layer = 12;
                }
                else if (position == 5){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_6);
                    ChallengeActivity.current_layer = 7;
                }
                else if (position == 6){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_7);
                    ChallengeActivity.current_layer = 6;
                }
                else if (position == 7){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_8);
                    ChallengeActivity.current_layer = 9;
                }
                else if (position == 8){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_9);
                    ChallengeActivity.current_layer = 2;
                }
                else if (position == 9){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_10);
                    ChallengeActivity.current_layer = 14;
                }
                else if (position == 10){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_11);
                    ChallengeActivity.current_layer = 11;
                }
                else if (position == 11){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_12);
                    ChallengeActivity.current_layer = 8;
                }
                else if (position == 12){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_13);
                    ChallengeActivity.current_layer = 10;
                }
                else if (position == 13){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_14);
                    ChallengeActivity.current_layer = 13;
                }
                else if (position == 14){
                    ChallengeActivity.items.setAdapter(ChallengeActivity.adapter_15);
                    // Position 14 is the last one handled; a tap on a higher position only moves
                    // the mark and leaves the lower list and layer as they were.
                    ChallengeActivity.current_layer = 1;
                }

            }
        });

    }

    @Override
    public int getItemCount() {

        return categoriesList.size();

    }

    /**
     * Caches the four views of one R.layout.item row; the bind code calls methods on each, so
     * those ids must exist in that layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        RelativeLayout image_lay;
        ImageView locked, last_clicked;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            image_lay = itemView.findViewById(R.id.imageLay);
            locked = itemView.findViewById(R.id.locked);
            last_clicked = itemView.findViewById(R.id.last_clicked);

        }
    }
}
