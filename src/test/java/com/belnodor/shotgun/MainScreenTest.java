/*
 * Drives the gun screen by clicks and shakes and checks what the user would see and hear: shells
 * left, the firing and idle skins, the sound the media player holds, vibration, and the torch mode
 * in the camera parameters. Each test builds the screen with openMain, sets switches through
 * SharedPrefs, and calls idle to run the 100 ms delayed steps that follow a shot. The paused and
 * busy camera cases check that the gun keeps firing without reaching a released or unopened
 * camera.
 */
package com.belnodor.shotgun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainScreenTest extends PhoneTest {
    /**
     * Shell views in order, so the view at index i is the one shown when i + 1 shells are left.
     */
    static final int[] SHELLS = {R.id.bullet_one, R.id.bullet_two, R.id.bullet_three, R.id.bullet_four,
            R.id.bullet_five, R.id.bullet_six};

    /**
     * Exactly one shell view is visible, the one at index left - 1. For left 3 only bullet_three
     * is VISIBLE. With none left all shells are gone and only the reload button shows.
     */
    static void assertShells(AmtMainActivity gun, int left) {
        for (int i = 0; i < SHELLS.length; i++) {
            assertEquals("shells " + left, i + 1 == left ? View.VISIBLE : View.GONE,
                    gun.findViewById(SHELLS[i]).getVisibility());
        }
        assertEquals(left == 0 ? View.VISIBLE : View.GONE, gun.findViewById(R.id.reload).getVisibility());
    }

    static void assertPlaying(AmtMainActivity gun, int sound) {
        // Reads the activity's current player, so only the latest sound is checked.
        ShadowMediaPlayer player = shadowOf(gun.mediaplayer);
        assertEquals(sound, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    /** A camera that another app holds: opening it fails, as on a phone. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            // Every camera open fails in a test that uses this shadow.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    void shake(float reading) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Only the x value varies. The event goes to the listeners registered with the shadowed
        // sensor manager, with a timestamp of 0.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {reading, 0, 0}).setTimestamp(0).build());
    }

    long vibrated() {
        // Length of the last vibration the shadow vibrator recorded.
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    void emptyTheGun(AmtMainActivity gun) {
        // Six shots with 100 ms between them, so each shot's delayed steps finish before the next
        // click.
        for (int shot = 0; shot < 6; shot++) {
            fire(gun);
            idle(100);
        }
    }

    @Test
    public void aShotShowsTheFiringSkinThenBangsAndVibratesWhenVibrateIsOn() {
        // Vibrate is off for the first shot, so that shot must record no vibration. Switching it
        // on afterwards shows the setting is read at each shot, and that shot gives 100 ms.
        new SharedPrefs(app).setVibrateStatus(false);
        AmtMainActivity gun = openMain();
        fire(gun);
        assertShells(gun, 5);
        assertEquals(View.VISIBLE, gun.findViewById(R.id.imageView1).getVisibility());
        assertEquals(View.GONE, gun.findViewById(R.id.imageView2).getVisibility());
        // The firing skin stays up for 100 ms. After that the idle skin returns and the gun sound
        // is playing.
        idle(100);
        assertEquals(View.GONE, gun.findViewById(R.id.imageView1).getVisibility());
        assertEquals(View.VISIBLE, gun.findViewById(R.id.imageView2).getVisibility());
        assertPlaying(gun, R.raw.gun);
        assertEquals(0, vibrated());

        new SharedPrefs(app).setVibrateStatus(true);
        fire(gun);
        idle(100);
        assertEquals(100, vibrated());
    }

    @Test
    public void theTorchLightsFor100msOnlyWhenFlashIsOn() {
        AmtMainActivity gun = openMain();
        // Flash is off by default, so the mode read before firing must be left unchanged by a
        // shot.
        String untouched = gun.p.getFlashMode();
        fire(gun);
        idle(100);
        assertEquals(untouched, gun.p.getFlashMode());

        new SharedPrefs(app).setFlashStatus(true);
        fire(gun);
        // With flash on, the torch is lit at once and turned off 100 ms later.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, gun.p.getFlashMode());
        idle(100);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, gun.p.getFlashMode());
    }

    @Test
    public void sixShotsCountTheShellsDownToAnEmptyGun() {
        AmtMainActivity gun = openMain();
        assertShells(gun, 6);
        // Each shot removes one shell immediately, with no idling: 5, 4, down to 0.
        for (int left = 5; left >= 0; left--) {
            fire(gun);
            assertShells(gun, left);
        }
    }

    @Test
    public void anEmptyGunRefusesToFire() {
        AmtMainActivity gun = openMain();
        emptyTheGun(gun);
        // Keeping the player lets the test prove that an empty gun starts no new sound.
        Object lastSound = gun.mediaplayer;
        fire(gun);
        // Firing at zero disables the trigger and shows the reload toast instead of the firing
        // skin.
        assertFalse(gun.findViewById(R.id.gun_click).isEnabled());
        assertEquals("Please Reload First!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, gun.findViewById(R.id.imageView1).getVisibility());
        idle(100);
        assertSame(lastSound, gun.mediaplayer);
        assertShells(gun, 0);
    }

    @Test
    public void reloadLoadsSixShellsAndTheTriggerFiresAgain() {
        AmtMainActivity gun = openMain();
        emptyTheGun(gun);
        // This extra shot at zero disables the trigger, so reload must enable it again.
        fire(gun);
        gun.findViewById(R.id.reload).performClick();
        assertShells(gun, 6);
        assertTrue(gun.findViewById(R.id.gun_click).isEnabled());
        assertPlaying(gun, R.raw.reload);
        fire(gun);
        assertShells(gun, 5);
    }

    @Test
    public void aHardShakeFiresWhileShakeIsOn() throws InterruptedException {
        AmtMainActivity gun = openMain();
        // A gentle change, a hard one, a hard one with shake off, then hard ones until the gun is empty.
        float[] readings = {0, 5, 100, 200, 0, 100, 0, 100, 0};
        // Shells after each reading. 0 to 5 is too gentle to fire. 5 to 100 fires. 100 to 200 is
        // hard, but shake is off for that step. Then each swing between 0 and 200 or 100 fires
        // once, down to an empty gun, after which the trigger must be disabled and the toast
        // shown.
        int[] shellsLeft = {6, 6, 5, 5, 4, 3, 2, 1, 0};
        for (int i = 0; i < readings.length; i++) {
            // Shake is switched off only for index 3.
            new SharedPrefs(app).setSensitivity(i != 3);
            idle(100);
            // 100 ms pass on both the looper clock and the system clock between readings.
            Thread.sleep(100);
            shake(readings[i]);
            assertShells(gun, shellsLeft[i]);
        }
        assertFalse(gun.findViewById(R.id.gun_click).isEnabled());
        assertEquals("Please Reload First!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOverlayStartsWithTheStoredBackgroundAndSkin() {
        SharedPrefs prefs = new SharedPrefs(app);
        // Background index 2 and skin index 3 must map to green and the pump drawables, matching
        // the picker order in MenuTest.
        prefs.setBackColor(2);
        prefs.setSkin(3);
        AmtMainActivity gun = openMain();
        assertBackground(gun, "#00ff00");
        assertSkin(gun, R.drawable.pump1, R.drawable.pump);
    }

    @Test
    public void pausingReleasesTheCameraAndResumingOpensANewPreview() {
        AmtMainActivity gun = openMain();
        // The camera field is read by reflection so it can be compared before and after the pause.
        Camera camera = ReflectionHelpers.getField(gun, "camera");
        ViewGroup preview = gun.findViewById(R.id.camera_preview);
        View firstPreview = preview.getChildAt(0);
        // Pausing must release the camera. Resuming must put a new preview view and a new camera
        // in their place, leaving one child.
        main.pause();
        assertTrue(shadowOf(camera).isReleased());
        main.resume();
        assertEquals(1, preview.getChildCount());
        assertNotSame(firstPreview, preview.getChildAt(0));
        assertNotSame(camera, ReflectionHelpers.getField(gun, "camera"));
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aCameraInUseLeavesAGunThatFiresWithoutTheTorch() {
        // With flash on and every camera open failing, a shot must still take a shell and play its
        // sound.
        new SharedPrefs(app).setFlashStatus(true);
        AmtMainActivity gun = openMain();
        fire(gun);
        idle(100);
        assertShells(gun, 5);
        assertPlaying(gun, R.raw.gun);
    }

    @Test
    public void whilePausedNeitherTheTorchNorAShakeReachesTheReleasedCamera() throws InterruptedException {
        SharedPrefs prefs = new SharedPrefs(app);
        prefs.setFlashStatus(true);
        prefs.setSensitivity(true);
        AmtMainActivity gun = openMain();
        // A first reading of 0 gives the later hard shake a change to be measured from.
        shake(0);
        // The shot's torch-off and a hard shake both come while paused, after the camera is released.
        fire(gun);
        main.pause();
        idle(100);
        Thread.sleep(100);
        // The shell count still at 5 shows the paused shake did not fire. The same reading after
        // resume does fire.
        shake(1000);
        assertShells(gun, 5);
        main.resume();
        shake(1000);
        assertShells(gun, 4);
    }
}
