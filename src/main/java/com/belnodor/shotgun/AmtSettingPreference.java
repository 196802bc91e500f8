/*
 * Settings screen that keeps three on/off options and two list choices in SharedPrefs. Each
 * checkbox writes its boolean as soon as it is toggled. Two dialogs store the chosen list index
 * and also apply it straight away to static views held by AmtMainActivity: the background colour
 * of controllayout, and the skinon/skinoff drawables. Back opens the main activity again and
 * closes this screen.
 */
package com.belnodor.shotgun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class AmtSettingPreference extends Activity implements
		CompoundButton.OnCheckedChangeListener {
	CheckBox chbxVabrator, chbxFlash, chbxSensitivity;
	/**
	 * The array positions are the indices stored by setBackColor; they must match the colour
	 * branches in the dialog.
	 */
	String[] colorNames = { "TRANSPARENT", "BLUE", "GREEN", "RED", "GRAY" };
/**
 * Each position pairs with one drawable pair in the skin dialog; for example, 3 gives pump1 and
 * pump.
 */
String[] skinNames={"Modern","Hunting","Classic","Pump","Vintage"};
	SharedPrefs shareprefs;
	LinearLayout backchange,skins;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amt_settings_activity);
		initializedObject();

		// This must come before the init calls below, because setChecked fires onCheckedChanged,
		// which writes through shareprefs.
		shareprefs = new SharedPrefs(AmtSettingPreference.this);
		boolean vibratorDefault = shareprefs.getVibrateStatus();
		boolean flashDefault = shareprefs.getFlashStatus();
		boolean sensitivityDefault = shareprefs.getSensitivity();
		initVibrate(vibratorDefault);
		initFlash(flashDefault);
		initSensitivity(sensitivityDefault);
		backchange = (LinearLayout) findViewById(R.id.background_color);
		skins=(LinearLayout) findViewById(R.id.skins);

		backchange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						AmtSettingPreference.this);
				builder.setTitle("Select Background");
				// The saved index marks which item is preselected when the dialog opens.
				builder.setSingleChoiceItems(colorNames,
						shareprefs.getBackColor(),
						new DialogInterface.OnClickListener() {
							@Override
							@SuppressLint("ResourceAsColor")
							public void onClick(DialogInterface dialog,
									int which) {
								// The choice is saved first and then read back to pick a colour.
								// For example, which=3 stores 3 and gives #ff0000. Index 0 is
								// white with alpha 0x1A, so it is almost see-through.
								shareprefs.setBackColor(which);
								if (shareprefs.getBackColor() == 0) {
									AmtMainActivity.controllayout
											.setBackgroundColor(Color
													.parseColor("#1Affffff"));
								}

								if (shareprefs.getBackColor() == 1) {
									AmtMainActivity.controllayout
											.setBackgroundColor(Color
													.parseColor("#0000ff"));
								}
								if (shareprefs.getBackColor() == 2) {
									AmtMainActivity.controllayout
											.setBackgroundColor(Color
													.parseColor("#00ff00"));
								}
								if (shareprefs.getBackColor() == 3) {
									AmtMainActivity.controllayout
											.setBackgroundColor(Color
													.parseColor("#ff0000"));
								}
								if (shareprefs.getBackColor() == 4) {

									AmtMainActivity.controllayout
											.setBackgroundColor(Color
													.parseColor("#4a4a4a"));
								}
								dialog.dismiss();
							}
						});
				builder.show();
			}
		});
		skins.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(
						AmtSettingPreference.this);
				builder.setTitle("Select Skins");
				builder.setSingleChoiceItems(skinNames,
						shareprefs.getSkin(),
						new DialogInterface.OnClickListener() {
							@Override
							@SuppressLint("ResourceAsColor")
							public void onClick(DialogInterface dialog,
									int which) {
								// Saves the skin index, then sets the matching "1" drawable on
								// skinon and the plain drawable on skinoff. An index outside 0..4
								// is saved but changes no view.
								shareprefs.setSkin(which);
								if (shareprefs.getSkin() == 0) {
									AmtMainActivity.skinon
											.setBackgroundResource(R.drawable.modern1);
									
									AmtMainActivity.skinoff
											.setBackgroundResource(R.drawable.modern);
									}

								else if (shareprefs.getSkin() == 1) {
									AmtMainActivity.skinon
											.setBackgroundResource(R.drawable.hunting1);
									AmtMainActivity.skinoff
											.setBackgroundResource(R.drawable.hunting);
								}
								else if (shareprefs.getSkin() == 2) {
									AmtMainActivity.skinon
											.setBackgroundResource(R.drawable.classic1);
									AmtMainActivity.skinoff
											.setBackgroundResource(R.drawable.classic);
								}
								else if (shareprefs.getSkin() == 3) {
									AmtMainActivity.skinon
											.setBackgroundResource(R.drawable.pump1);
									AmtMainActivity.skinoff
											.setBackgroundResource(R.drawable.pump);
								}
								else if (shareprefs.getSkin() == 4) {
									AmtMainActivity.skinon
											.setBackgroundResource(R.drawable.vintage1);
									AmtMainActivity.skinoff
											.setBackgroundResource(R.drawable.vintage);
								}
								dialog.dismiss();
							}
						});
				builder.show();
			}
		});
		

	}

	/**
	 * Runs after setContentView so the ids resolve; all three boxes share this activity as their
	 * listener.
	 */
	private void initializedObject() {
		chbxVabrator = (CheckBox) findViewById(R.id.chbx_vabrator);
		chbxVabrator.setOnCheckedChangeListener(AmtSettingPreference.this);

		chbxFlash = (CheckBox) findViewById(R.id.chbx_flash);
		chbxFlash.setOnCheckedChangeListener(AmtSettingPreference.this);

		chbxSensitivity = (CheckBox) findViewById(R.id.chbx_sensitivity);
		chbxSensitivity.setOnCheckedChangeListener(AmtSettingPreference.this);

	}

	/**
	 * Checks which box fired by object identity, then stores isChecked under that box's setting.
	 * Only one of the three branches matches each call.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (buttonView == chbxVabrator) {
			if (isChecked) {
				shareprefs.setVibrateStatus(true);

			} else {
				shareprefs.setVibrateStatus(false);
			}
		}
		if (buttonView == chbxFlash) {
			if (isChecked) {
				shareprefs.setFlashStatus(true);

			} else {
				shareprefs.setFlashStatus(false);
			}

		}

		if (buttonView == chbxSensitivity) {
			if (isChecked) {
				shareprefs.setSensitivity(true);

			} else {
				shareprefs.setSensitivity(false);
			}
		}

	}

	/**
	 * Sets the box from the stored value. If the box state actually changes, the listener fires
	 * and writes the same value back.
	 */
	void initVibrate(Boolean vibState) {
		if (vibState == true) {
			chbxVabrator.setChecked(true);
		} else {
			chbxVabrator.setChecked(false);
		}
	}

	void initFlash(Boolean flashState) {

		if (flashState == true) {
			chbxFlash.setChecked(true);
		} else {
			chbxFlash.setChecked(false);
		}
	}

	void initSensitivity(Boolean sensitivity) {
		if (sensitivity == true) {
			chbxSensitivity.setChecked(true);
		} else {
			chbxSensitivity.setChecked(false);
		}
	}

	/**
	 * CLEAR_TOP makes the system reuse an existing main activity and remove the activities above
	 * it, and finish() closes this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), AmtMainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
		super.onBackPressed();
	};
}
