package com.example.myapplication;

import android.os.Bundle;

/**
 * Finish screen of the female challenge: FemaleFinishActivity's screen, save and share, showing
 * the picture FemaleChallengeActivity captured.
 */
public class FemaleChallengeFinishActivity extends FemaleFinishActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myBitmap = FemaleChallengeActivity.finalBitmap;
        finalBitmap.setImageBitmap(myBitmap);
    }
}
