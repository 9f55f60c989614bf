/*
 * Shows the app's entry screen and opens the English, Math or Urdu welcome activity from its
 * handlers, each a plain startActivity over this screen, so going back from a course returns here.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.MathStepOne.MathStepOneWelcome;
import com.lanlefen.kennisseriesstepone.UrduStepOne.UrduStepOneWelcome;

/**
 * The launcher: one button for each course's welcome screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * public void with a single View parameter is the signature that android:onClick handlers
     * need.
     */
    public void openEnglish(View view) {
        startActivity(new Intent(this, EnglishStepOneWelcome.class));
    }

    public void openMath(View view) {
        startActivity(new Intent(this, MathStepOneWelcome.class));
    }

    public void openUrdu(View view) {
        startActivity(new Intent(this, UrduStepOneWelcome.class));
    }
}
