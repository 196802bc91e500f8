/*
 * Walks the gun screen's menu. Each entry is reached by opening the popup from the settings button
 * and clicking an item in its content. The test then inspects the intent the gun started, the
 * dialog shown, or the screen built from that intent. The gun field keeps one screen per test, so
 * later checks on skin, background and torch apply to the screen the menu came from.
 */
package com.belnodor.shotgun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends PhoneTest {
    static final String STORE = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";

    /**
     * Null until the first openMenu builds the screen; later calls reuse it.
     */
    AmtMainActivity gun;

    PopupWindow openMenu() {
        if (gun == null) {
            gun = openMain();
        }
        gun.findViewById(R.id.settings).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // Opening the menu must play the click sound.
        assertEquals(R.raw.click, shadowOf(gun.mediaplayer).getSourceResId());
        return menu;
    }

    /**
     * Returns the next intent the gun started, or null if the item started none, as with About.
     * The menu must close after the click.
     */
    Intent choose(int item) {
        PopupWindow menu = openMenu();
        menu.getContentView().findViewById(item).performClick();
        assertFalse(menu.isShowing());
        return shadowOf(gun).getNextStartedActivity();
    }

    static void assertOpensStore(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE, intent.getDataString());
    }

    AmtSettingPreference openSettings() {
        // The R.id.share entry is expected to open AmtSettingPreference.
        Intent intent = choose(R.id.share);
        assertEquals(AmtSettingPreference.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent and run through setup, so the settings screen is created,
        // started and resumed.
        return Robolectric.buildActivity(AmtSettingPreference.class, intent).setup().get();
    }

    AlertDialog pick(Activity settings, int row, CharSequence[] expected, int checked) {
        settings.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The items must be the labels in index order, and the checked row must be the stored
        // value.
        assertArrayEquals(expected, shadowOf(dialog).getItems());
        assertEquals(checked, dialog.getListView().getCheckedItemPosition());
        return dialog;
    }

    @Test
    public void aboutShowsADialogThatOnlyItsButtonsClose() {
        // About opens a dialog rather than an activity, so no intent is started.
        assertNull(choose(R.id.about));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        // A touch outside must not close it. Only its close and moreapps buttons do, and moreapps
        // also opens the store.
        assertFalse(shadowOf(about).isCancelableOnTouchOutside());
        about.findViewById(R.id.close).performClick();
        assertFalse(about.isShowing());

        choose(R.id.about);
        about = ShadowAlertDialog.getLatestAlertDialog();
        about.findViewById(R.id.moreapps).performClick();
        assertOpensStore(shadowOf(gun).getNextStartedActivity());
        assertFalse(about.isShowing());
    }

    @Test
    public void helpOpensTheHowToScreenAndBackLeavesIt() {
        Intent intent = choose(R.id.help);
        assertEquals(Help.class.getName(), intent.getComponent().getClassName());
        Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
        ViewGroup content = help.findViewById(android.R.id.content);
        // The help layout's root is a scroll view that holds the help text view.
        ScrollView page = (ScrollView) content.getChildAt(0);
        assertEquals(help.getString(R.string.help_text), ((TextView) page.getChildAt(0)).getText().toString());
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    @Test
    public void moreAppsOpensTheStore() {
        assertOpensStore(choose(R.id.more));
    }

    @Test
    public void settingsStartFromTheStoredSwitchesAndTheGunObeysEachChange() {
        AmtSettingPreference settings = openSettings();
        CheckBox vibrate = settings.findViewById(R.id.chbx_vabrator);
        CheckBox flash = settings.findViewById(R.id.chbx_flash);
        CheckBox shake = settings.findViewById(R.id.chbx_sensitivity);
        // Defaults when nothing is stored: vibrate and shake on, flash off.
        assertTrue(vibrate.isChecked());
        assertFalse(flash.isChecked());
        assertTrue(shake.isChecked());

        // Each click flips a switch and stores it at once, with no separate save step.
        vibrate.performClick();
        flash.performClick();
        shake.performClick();
        SharedPrefs prefs = new SharedPrefs(app);
        assertFalse(prefs.getVibrateStatus());
        assertTrue(prefs.getFlashStatus());
        assertFalse(prefs.getSensitivity());

        // Back must start the gun with FLAG_ACTIVITY_CLEAR_TOP set and finish the settings screen.
        // The next shot lighting the torch shows the gun read the new flash value.
        settings.onBackPressed();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(AmtMainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(settings.isFinishing());
        fire(gun);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, gun.p.getFlashMode());
    }

    @Test
    public void aChosenBackgroundIsStoredAndShownAtOnce() {
        // Stored index 1 must be checked when the picker opens. Item 3 is RED, so the gun's layout
        // turns #ff0000 without being reopened.
        new SharedPrefs(app).setBackColor(1);
        AlertDialog dialog = pick(openSettings(), R.id.background_color,
                new CharSequence[] {"TRANSPARENT", "BLUE", "GREEN", "RED", "GRAY"}, 1);
        shadowOf(dialog).clickOnItem(3);
        assertEquals(3, new SharedPrefs(app).getBackColor());
        assertBackground(gun, "#ff0000");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aChosenSkinIsStoredAndShownAtOnce() {
        AlertDialog dialog = pick(openSettings(), R.id.skins,
                new CharSequence[] {"Modern", "Hunting", "Classic", "Pump", "Vintage"}, 0);
        // Item 4 is Vintage, and the gun's skin views change at once.
        shadowOf(dialog).clickOnItem(4);
        assertEquals(4, new SharedPrefs(app).getSkin());
        assertSkin(gun, R.drawable.vintage1, R.drawable.vintage);
        assertFalse(dialog.isShowing());
    }
}
