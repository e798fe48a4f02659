/*
 * Shows category thumbnails for the versus mode screen and routes a tap to the matching lower item
 * list in VSModeActivity. The selection is kept in the static VSModeActivity.checked_category:
 * binding reads it to show one mark, and a click writes it and then rebinds every row. A click
 * also sets VSModeActivity.items to one of fourteen static adapters and stores a current_layer
 * value for that category, so those statics must be set up before taps arrive. The constructor
 * does not reset the selection, so a new instance shows whatever checked_category already holds.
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
public class AdapterCategoriesVSMode extends RecyclerView.Adapter<AdapterCategoriesVSMode.ViewHolder> {

    Context myContext;

    /**
     * Drawable names indexed by category position; the list size is the row count.
     */
    ArrayList<String> categoriesList;

    public AdapterCategoriesVSMode(Context myContext, ArrayList<String> categoriesList){

        this.myContext = myContext;
        this.categoriesList = new ArrayList<>();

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
     * Each bind resolves the name at this position to a drawable id in the app package and loads
     * it with Glide, so every name must match a drawable resource.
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
        if (position == VSModeActivity.checked_category){
            holder.last_clicked.setVisibility(View.VISIBLE);
        }
        else{
            // Visibility is set in both branches because a recycled holder keeps the mark state of
            // its previous row.
            holder.last_clicked.setVisibility(View.GONE);
        }

        // that happens when an item is clicked
        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // set the new category to checked
                VSModeActivity.checked_category = position;
                // Must come after the assignment above, since the rebind reads checked_category to
                // decide which row gets the mark.
                notifyDataSetChanged();

                // and also change the recyclerview for the lower category
                // depending on which category is currently clicked
                if (position == 0){
                    // Positions map to adapter_(position+1), but the layer values follow their own
                    // order and differ from the challenge category adapter. For example, tapping
                    // position 3 shows adapter_4 and sets current_layer to 6, where the challenge
                    // mapping gives 5.
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_1);
                    VSModeActivity.current_layer = 0;
                }
                else if (position == 1){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_2);
                    VSModeActivity.current_layer = 3;
                }
                else if (position == 2){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_3);
                    VSModeActivity.current_layer = 4;
                }
                else if (position == 3){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_4);
                    VSModeActivity.current_layer = 6;
                }
                else if (position == 4){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_5);
                    VSModeActivity.current_layer = 5;
                }
                else if (position == 5){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_6);
                    VSModeActivity.current_layer = 8;
                }
                else if (position == 6){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_7);
                    VSModeActivity.current_layer = 2;
                }
                else if (position == 7){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_8);
                    VSModeActivity.current_layer = 13;
                }
                else if (position == 8){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_9);
                    VSModeActivity.current_layer = 10;
                }
                else if (position == 9){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_10);
                    VSModeActivity.current_layer = 7;
                }
                else if (position == 10){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_11);
                    VSModeActivity.current_layer = 9;
                }
                else if (position == 11){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_12);
                    VSModeActivity.current_layer = 11;
                }
                else if (position == 12){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_13);
                    VSModeActivity.current_layer = 1;
                }
                else if (position == 13){
                    VSModeActivity.items.setAdapter(VSModeActivity.adapter_14);
                    // Position 13 is the last one handled; a tap on a higher position only moves
                    // the mark and leaves the lower list and layer unchanged.
                    VSModeActivity.current_layer = 12;
                }

            }
        });

    }

    @Override
    public int getItemCount() {

        // The row count follows the name list alone, while the click mapping covers positions 0 to
        // 13.
        return categoriesList.size();

    }

    /**
     * Caches the four views of one R.layout.item row so binding does not repeat findViewById for
     * each row.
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
