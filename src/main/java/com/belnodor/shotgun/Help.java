package com.belnodor.shotgun;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows how the app is used.
 */
public class Help extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is all this screen adds; Back uses the default, which finishes it, as
        // MenuTest checks.
        setContentView(R.layout.help);
    }
}
