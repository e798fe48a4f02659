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
public class AdapterCategoriesFemaleChallenge extends RecyclerView.Adapter<AdapterCategoriesFemaleChallenge.ViewHolder> {

    Context myContext;

    ArrayList<String> categoriesList;

    /**
     * The selection lives in this instance rather than in a static field, so each new adapter
     * starts with the first category marked.
     */
    int lastClicked ;

    public AdapterCategoriesFemaleChallenge(Context myContext, ArrayList<String> categoriesList){

        this.myContext = myContext;
        this.categoriesList = new ArrayList<>();

        // set the categories list
        this.categoriesList = categoriesList;

        // set the first item to checked
        lastClicked = 0;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate the layout for each view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);

    }

    /**
     * Each name in categoriesList must be a drawable resource in this package. getIdentifier
     * returns 0 when none matches.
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
        if (position == lastClicked){
            holder.last_clicked.setVisibility(View.VISIBLE);
        }
        else{
            holder.last_clicked.setVisibility(View.GONE);
        }

        // that happens when an item is clicked
        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // set the new category to checked
                lastClicked = position;
                notifyDataSetChanged();

                // listOfItemAdapters must hold one adapter per category at the same index. Here
                // the layer equals the position: tapping position 3 shows
                // listOfItemAdapters.get(3) and sets layer 3.
                FemaleChallengeActivity.items.setAdapter(FemaleChallengeActivity.listOfItemAdapters.get(position));
                FemaleChallengeActivity.current_layer = position;

            }
        });

    }

    @Override
    public int getItemCount() {

        return categoriesList.size();

    }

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
