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
public class AdapterCategories extends RecyclerView.Adapter<AdapterCategories.ViewHolder> {

    /**
     * Adapter for the upper category strip of EditorActivity. Selection and layer state live in
     * static fields of EditorActivity, so every adapter instance shares them.
     */
    Context myContext;

    ArrayList<String> categoriesList;
    /**
     * Matches categoriesList by index. An entry of 1 means unlocked and any other value means
     * locked. The list must be at least as long as categoriesList and hold no null, since the == 1
     * check unboxes each entry.
     */
    ArrayList<Integer> unlocked;

    public AdapterCategories(Context myContext, ArrayList<String> categoriesList, ArrayList<Integer> unlocked){

        this.myContext = myContext;
        // These empty lists are replaced just below by the caller's own lists, which are stored
        // without copying. Changes the caller makes later show up after the next notify call.
        this.categoriesList = new ArrayList<>();
        this.unlocked = new ArrayList<>();

        // set the unlocked categories variable
        this.unlocked = unlocked;

        // set the categories list
        this.categoriesList = categoriesList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate the layout for each view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);

    }

    /**
     * Each name in categoriesList must be a drawable resource in this app's package. getIdentifier
     * returns 0 when no resource matches the name.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // set the current image of each category, based on the corresponding position
        Glide.with(myContext).
                load(myContext.getResources().getIdentifier(categoriesList.get(position), "drawable", myContext.getPackageName())).
                into(holder.image);

        // set the corresponding locked asset to visible or unvisible, depending if the category is locked or not
        if (unlocked.get(position) == 1){
            holder.locked.setVisibility(View.GONE);
        }
        else{
            holder.locked.setVisibility(View.VISIBLE);
        }

        // set the next check_category each time a view is recycled, based on the last clicked item
        if (position == EditorActivity.checked_category){
            holder.last_clicked.setVisibility(View.VISIBLE);
        }
        else{
            holder.last_clicked.setVisibility(View.GONE);
        }

        // that happens when an item is clicked
        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // if an item is clicked and IS UNLOCKED
                if (unlocked.get(position) == 1){

                    // set the new category to checked
                    EditorActivity.checked_category = position;
                    // Rebinds every visible item so the marker leaves the old category and appears
                    // on the new one. The position used in this handler is the one from the last
                    // bind.
                    notifyDataSetChanged();

                    // and also change the recyclerview for the lower category
                    // depending on which category is currently clicked
                    if (position == 0){
                        // Category positions map to layers out of order. For example, position 4
                        // shows adapter_5 and sets layer 12. A tap on a position above 15 only
                        // moves the marker.
                        EditorActivity.items.setAdapter(EditorActivity.adapter_1);
                        EditorActivity.current_layer = 0;
                    }
                    else if (position == 1){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_2);
                        EditorActivity.current_layer = 3;
                    }
                    else if (position == 2){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_3);
                        EditorActivity.current_layer = 4;
                    }
                    else if (position == 3){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_4);
                        EditorActivity.current_layer = 5;
                    }
                    else if (position == 4){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_5);
                        EditorActivity.current_layer = 12;
                    }
                    else if (position == 5){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_6);
                        EditorActivity.current_layer = 7;
                    }
                    else if (position == 6){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_7);
                        EditorActivity.current_layer = 6;
                    }
                    else if (position == 7){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_8);
                        EditorActivity.current_layer = 9;
                    }
                    else if (position == 8){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_9);
                        EditorActivity.current_layer = 2;
                    }
                    else if (position == 9){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_10);
                        EditorActivity.current_layer = 15;
                    }
                    else if (position == 10){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_11);
                        EditorActivity.current_layer = 11;
                    }
                    else if (position == 11){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_12);
                        EditorActivity.current_layer = 8;
                    }
                    else if (position == 12){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_13);
                        EditorActivity.current_layer = 10;
                    }
                    else if (position == 13){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_14);
                        EditorActivity.current_layer = 13;
                    }
                    else if (position == 14){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_15);
                        EditorActivity.current_layer = 1;
                    }
                    else if (position == 15){
                        EditorActivity.items.setAdapter(EditorActivity.adapter_16);
                        EditorActivity.current_layer = 14;
                    }
                }
                else{

                    // if the item is clicked and it is LOCKED,
                    // unlock it by showing the corresponding reward ad
                    if (EditorActivity.rewardAd.isLoaded()){
                        // A tap on a locked category does nothing while no ad is loaded, and no
                        // unlock target is recorded then.
                        EditorActivity.rewardAd.show();
                        EditorActivity.itemToUnlock = 50; // a number which has nothing to do with
                                                          // the lower items
                        EditorActivity.catToUnlock = position; // set the category to unlock
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return categoriesList.size();

    }

    /**
     * Looks up the views of R.layout.item once per holder. The layout must contain all four ids,
     * or the matching field is null.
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
