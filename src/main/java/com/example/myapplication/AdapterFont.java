/*
 * Shows a thumbnail for each font and applies a tapped font by loading its file from the app's
 * assets into EditorActivity.fontTypeface. The selection lives in the static
 * EditorActivity.current_font, not in the adapter, so the highlight carries over to any new
 * instance of this adapter. Each entry serves as the thumbnail's drawable name. The part after its
 * first four characters is the key that picks a font file.
 */
package com.example.myapplication;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterFont extends RecyclerView.Adapter<AdapterFont.ViewHolder> {

    Context myContext;
    /**
     * Entry text after the fourth character is matched against "1" to "20" to choose a font file.
     */
    ArrayList<String> fontList = new ArrayList<>();

    public AdapterFont(Context context, ArrayList<String> fontList) {
        this.myContext = context;
        this.fontList = fontList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
            return new ViewHolder(view);
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Thumbnails are found by entry name through getIdentifier in this app's package.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(fontList.get(position), "drawable", myContext.getPackageName())).into(holder.image);

        // Compared with the static current_font so the marker follows the selection held in
        // EditorActivity.
        if (position == EditorActivity.current_font) {
            holder.last_clicked.setVisibility(View.VISIBLE);
        } else {
            holder.last_clicked.setVisibility(View.GONE);
        }

        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinds only when the selection moves; tapping the current font again still
                // rebuilds and reassigns its typeface.
                if (position != EditorActivity.current_font) {
                    EditorActivity.current_font = position;
                    notifyDataSetChanged();
                }
                // Keeps everything after the first four characters, so an entry "abcd12" yields
                // "12" and selects the twelfth file in the chain. With exactly four characters the
                // result is "" and no branch matches. With fewer than four, substring throws.
                String fontNum = fontList.get(position).substring(4);
                // For these digit strings equalsIgnoreCase acts like equals. A value outside "1"
                // to "20" leaves fontTypeface as it was.
                if (fontNum.equalsIgnoreCase("1")) {
                    // createFromAsset reads from the assets of the tapped view's context, so each
                    // tap builds a new Typeface. The path must match the asset file name exactly,
                    // spaces and case included.
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/BLADRMF_.TTF");
                } else if (fontNum.equalsIgnoreCase("2")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/BTTF.ttf");
                } else if (fontNum.equalsIgnoreCase("3")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/DAGGERSQUARE.otf");
                } else if (fontNum.equalsIgnoreCase("4")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/dangerbot.otf");
                } else if (fontNum.equalsIgnoreCase("5")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/dangerbot3d.otf");
                } else if (fontNum.equalsIgnoreCase("6")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/ethnocentric rg it.ttf");
                } else if (fontNum.equalsIgnoreCase("7")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/interdiction1_1.ttf");
                } else if (fontNum.equalsIgnoreCase("8")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/Into Deep.otf");
                } else if (fontNum.equalsIgnoreCase("9")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/neo-esport.regular.ttf");
                } else if (fontNum.equalsIgnoreCase("10")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/SF Sports Night Alternate.ttf");
                } else if (fontNum.equalsIgnoreCase("11")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/SF Sports Night NS Alternate.ttf");
                } else if (fontNum.equalsIgnoreCase("12")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/SF Sports Night NS Upright.ttf");
                } else if (fontNum.equalsIgnoreCase("13")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/SF Sports Night Upright.ttf");
                } else if (fontNum.equalsIgnoreCase("14")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/skirmisher.ttf");
                } else if (fontNum.equalsIgnoreCase("15")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/skirmisherlaser.ttf");
                } else if (fontNum.equalsIgnoreCase("16")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/spacerangerexpand.ttf");
                } else if (fontNum.equalsIgnoreCase("17")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/spacerangertitle.ttf");
                } else if (fontNum.equalsIgnoreCase("18")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/Stars Fighters Upright.ttf");
                } else if (fontNum.equalsIgnoreCase("19")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/thunderstrike.ttf");
                } else if (fontNum.equalsIgnoreCase("20")) {
                    EditorActivity.fontTypeface = Typeface.createFromAsset(v.getContext().getAssets(), "font/Transformers Movie.ttf");
                }
            }
        });
    }

    @Override
    public int getItemCount() { return fontList.size(); }

    /**
     * item_font rows have no lock overlay, so only the thumbnail, its clickable container and the
     * selection marker are looked up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image, last_clicked;
        RelativeLayout image_lay;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            image_lay = itemView.findViewById(R.id.imageLay);
            last_clicked = itemView.findViewById(R.id.last_clicked);
        }
    }
}
