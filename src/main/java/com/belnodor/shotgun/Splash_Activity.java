package com.belnodor.shotgun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Holds the splash screen for 2.5 seconds before moving on.
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }finally {
                    // Runs in finally, so an interrupted sleep still opens AmtStartActivity; it is
                    // started from this background thread, not the UI thread, unless the user has
                    // backed out of the splash.
                    Intent i=new Intent(getApplicationContext(),AmtStartActivity.class);
                    if (!isFinishing()) {
                        startActivity(i);
                    }
                    // Removes the splash from the back stack so Back does not return to it.
                    finish();

                }
            }
        }).start();
    }
}
