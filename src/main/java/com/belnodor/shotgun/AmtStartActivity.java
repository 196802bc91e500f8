package com.belnodor.shotgun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen shown after the splash; its Start button opens the gun screen.
 */
public class AmtStartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amt_start_activity);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getApplicationContext() is only the Intent's context; startActivity is called on
                // this activity, so the gun screen opens in its task.
                startActivity(new Intent(getApplicationContext(), AmtMainActivity.class));
            }
        });
    }
}
