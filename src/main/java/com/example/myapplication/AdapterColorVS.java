package com.example.myapplication;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// Adapter for colors recycler view
public class AdapterColorVS extends RecyclerView.Adapter<AdapterColorVS.ViewHolder> {

    Context myContext;

    ArrayList <Integer> colorList = new ArrayList<>();

    public AdapterColorVS(Context myContext, ArrayList<Integer> colorList) {
        this.myContext = myContext;
        // The list is stored, not copied, and must not be empty. Its first entry becomes the
        // default text color, and get(0) throws on an empty list. current_color is not reset here,
        // so the marker may start on another entry.
        this.colorList = colorList;

        // set default text color
        VSModeActivity.text_color = colorList.get(0);

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //inflate the layout for each view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new ViewHolder(view);

    }

    /**
     * Entries are packed ARGB ints set directly as the background. The click handler uses the
     * position from the last bind, and the lint warning about that is suppressed.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // color item background color to the corresponding color
        holder.image.setBackgroundColor(colorList.get(position));

        // show the selection mark only on the currently selected color
        if (position == VSModeActivity.current_color){
            holder.last_clicked.setVisibility(View.VISIBLE);
        }
        else{
            holder.last_clicked.setVisibility(View.GONE);
        }

        // this is for color item select
        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // if this corresponds to another color that is clicked, set new color
                // and update the previous to "un-selected"
                if (position != VSModeActivity.current_color){
                    // Tapping the color already selected does nothing, which avoids a full rebind.
                    // current_color stores the position in colorList, while text_color stores the
                    // color value itself.
                    VSModeActivity.current_color = position;
                    notifyDataSetChanged();
                    VSModeActivity.text_color = colorList.get(position);
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    //what every view holder will contain
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        RelativeLayout image_lay;
        ImageView last_clicked;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            image = itemView.findViewById(R.id.image);
            image_lay = itemView.findViewById(R.id.imageLay);
            last_clicked = itemView.findViewById(R.id.last_clicked);

        }
    }
}
