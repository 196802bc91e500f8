/*
 * Base for the app's tests. Before each test it gives the host a camera feature, an accelerometer,
 * and media players that accept any source. It offers helpers that build the gun screen, advance
 * the main looper clock, pull the trigger, and check the skins and the background. main keeps the
 * controller of the last gun opened, so tests can pause and resume it.
 */
package com.belnodor.shotgun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * Sets the host up as a phone with a camera, an accelerometer and playable media, as the app
 * expects of a phone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    Application app;
    /**
     * Set by openMain, and null in tests that never open the gun.
     */
    ActivityController<AmtMainActivity> main;

    @Before
    public void setUpPhone() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Every source reports a 100 ms length and no preparation delay, so players can be
        // prepared and started without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    AmtMainActivity openMain() {
        // setup runs create, start and resume and makes the screen visible, so the returned
        // activity is live.
        main = Robolectric.buildActivity(AmtMainActivity.class).setup();
        return main.get();
    }

    static void idle(long millis) {
        // Runs tasks posted to the main looper that fall due within millis on its clock; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void fire(AmtMainActivity gun) {
        gun.findViewById(R.id.gun_click).performClick();
    }

    static void assertSkin(AmtMainActivity gun, int firing, int idle) {
        // Compares the resource each skin view's background was made from: imageView1 is the
        // firing skin, imageView2 the idle one.
        assertEquals(firing, shadowOf(gun.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId());
        assertEquals(idle, shadowOf(gun.findViewById(R.id.imageView2).getBackground()).getCreatedFromResId());
    }

    static void assertBackground(AmtMainActivity gun, String colour) {
        ColorDrawable background = (ColorDrawable) gun.findViewById(R.id.control_layout).getBackground();
        // parseColor turns the hex text into the packed int a ColorDrawable holds; for example
        // #ff0000 gives 0xFFFF0000.
        assertEquals(Color.parseColor(colour), background.getColor());
    }
}
