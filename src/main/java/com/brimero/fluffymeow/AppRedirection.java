package com.brimero.fluffymeow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started when the settings screen is left: sends the user to the home screen, where the
 * wallpaper shows, and finishes.
 */
public class AppRedirection extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        finish();
    }
}
