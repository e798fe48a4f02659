package com.example.myapplication;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

/**
 * Sticker grid of VSModeActivity's sticker dialog: AdapterStickersFemale's grid, putting the
 * sticker on VSModeActivity's full_picture and closing its dialog.
 */
public class AdapterStickersVS extends AdapterStickersFemale {

    public AdapterStickersVS(Context myContext, ArrayList<String> stickerList) {
        super(myContext, stickerList);
    }

    @Override
    ConstraintLayout picture() {
        return VSModeActivity.full_picture;
    }

    @Override
    AlertDialog dialog() {
        return VSModeActivity.stickerDialog;
    }
}
