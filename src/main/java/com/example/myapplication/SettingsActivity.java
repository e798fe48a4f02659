package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Language choice. Stores "lang" as "en" or "por" in the "MyPref" preferences that HomeActivity
 * and the other screens read, then opens a new Home that shows the choice.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

        findViewById(R.id.english).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLanguage("en");
            }
        });
        findViewById(R.id.portuguese).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLanguage("por");
            }
        });
    }

    private void chooseLanguage(String lang) {
        getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).edit().putString("lang", lang).apply();
        // Home reads the language in onCreate, so the old one is replaced by a new one.
        Intent intent = new Intent(SettingsActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
