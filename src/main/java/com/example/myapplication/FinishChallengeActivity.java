package com.example.myapplication;

import android.os.Bundle;

/**
 * Finish screen of the male challenge: FinishActivity's screen, save and share, showing the
 * picture ChallengeActivity captured.
 */
public class FinishChallengeActivity extends FinishActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myBitmap = ChallengeActivity.finalBitmap;
        finalBitmap.setImageBitmap(myBitmap);
    }
}
