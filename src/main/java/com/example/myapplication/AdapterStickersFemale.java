/*
 * Shows each sticker drawable as a thumbnail and, on a tap, adds a new ImageView of that drawable
 * to the target picture, gives it the drag touch listener and dismisses the dialog. The target
 * layout and dialog come from picture() and dialog(), which read static fields on every call; a
 * subclass in this package can override them to point at another screen.
 */
package com.example.myapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Sticker grid of FemaleActivity's sticker dialog. A tap puts that sticker on full_picture, on
 * top and draggable like the texts, and closes the dialog.
 */
public class AdapterStickersFemale extends RecyclerView.Adapter<AdapterStickersFemale.ViewHolder> {

    Context myContext;
    ArrayList<String> stickerList;

    public AdapterStickersFemale(Context myContext, ArrayList<String> stickerList) {
        this.myContext = myContext;
        this.stickerList = stickerList;
    }

    /**
     * The picture a sticker goes on.
     */
    ConstraintLayout picture() {
        return FemaleActivity.full_picture;
    }

    /**
     * The dialog dismissed once a sticker has been placed.
     */
    AlertDialog dialog() {
        return FemaleActivity.stickerDialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Resolved once per bind and reused both for the thumbnail and for the sticker a tap
        // places.
        final int sticker = myContext.getResources().getIdentifier(stickerList.get(position), "drawable", myContext.getPackageName());
        Glide.with(myContext).load(sticker).into(holder.image);

        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView image = new ImageView(picture().getContext());
                image.setImageResource(sticker);
                // Added as the last child, so it draws above everything already on the picture.
                picture().addView(image);
                // The same FemaleActivity touch listener that placed texts get, so stickers are
                // dragged the same way.
                image.setOnTouchListener(new FemaleActivity.MyTouchListener());
                dialog().dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        RelativeLayout image_lay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            image_lay = itemView.findViewById(R.id.imageLay);
        }
    }
}
