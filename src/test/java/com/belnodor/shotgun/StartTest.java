/*
 * Follows the launch path from splash to start screen to gun. Each activity is built from the
 * intent the previous one started. The test then checks the gun screen's first state: one camera
 * preview, the control layout, the idle skin and a full gun.
 */
package com.belnodor.shotgun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends PhoneTest {

    @Test
    public void splashOpensStartScreenWhoseStartButtonOpensTheGun() throws InterruptedException {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        ShadowActivity splashShadow = shadowOf(splash);
        // The splash moves on after real time passes, so the test polls for up to 50 × 100 ms,
        // five seconds, and stops early once it is finishing.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        Intent toStart = splashShadow.getNextStartedActivity();
        assertEquals(AmtStartActivity.class.getName(), toStart.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        AmtStartActivity start = Robolectric.buildActivity(AmtStartActivity.class, toStart).setup().get();
        start.findViewById(R.id.start).performClick();
        Intent toMain = shadowOf(start).getNextStartedActivity();
        assertEquals(AmtMainActivity.class.getName(), toMain.getComponent().getClassName());

        AmtMainActivity gun = Robolectric.buildActivity(AmtMainActivity.class, toMain).setup().get();
        FrameLayout preview = gun.findViewById(R.id.camera_preview);
        // The preview frame must hold exactly one AmtCameraPreview after setup.
        assertEquals(1, preview.getChildCount());
        assertTrue(preview.getChildAt(0) instanceof AmtCameraPreview);
        assertEquals(View.VISIBLE, gun.findViewById(R.id.control_layout).getVisibility());
        assertEquals(View.VISIBLE, gun.findViewById(R.id.imageView2).getVisibility());
        assertEquals(View.GONE, gun.findViewById(R.id.imageView1).getVisibility());
        // bullet_six visible means six shells are loaded, by the shell rule MainScreenTest checks.
        assertEquals(View.VISIBLE, gun.findViewById(R.id.bullet_six).getVisibility());
    }
}
