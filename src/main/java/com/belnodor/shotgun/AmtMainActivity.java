/*
 * Shows the camera preview with a gun control layer on top, and fires a six-round gun by a button
 * tap or a phone shake. Both paths share counter, which decides which bullet image or the reload
 * button is visible. Each shot goes through fireShot, which shows the firing skin and may turn on
 * the torch, then 100 ms later vibrates, turns the torch off, shows the resting skin and plays the
 * gun sound. Five seconds after creation a timer starts loading two interstitial ads and a banner.
 * onPause releases the camera and stops the accelerometer, and onResume reopens and restarts them.
 */
package com.belnodor.shotgun;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belnodor.shotgun.volley_works.ConnectionCheck;

@SuppressLint("NewApi")
public class AmtMainActivity extends Activity implements Animation.AnimationListener, SensorListener {

	/**
	 * Each image stands for a number of rounds left. After every shot, exactly one of them, or the
	 * reload button, is visible, as chosen by counter.
	 */
	ImageView bullet1, bullet2, bullet3, bullet4, bullet5, bullet6;
	Vibrator vibrator;
	SharedPrefs myPrefs;
	LinearLayout progressBar, progressbar;
	SharedPrefs shareprefs;
	static FrameLayout preview;
	Dialog myDialog;
	AdRequest adRequest;
	LinearLayout myAppLayout;
	MediaPlayer mediaplayer;
	InterstitialAd interstitialAd;
	LayoutInflater control_Inflater = null;
	private Camera camera;
	private AmtCameraPreview cameraPreview;
	static LinearLayout controllayout;
	/**
	 * Read once in onCreate and edited in place by fireShot to switch the flash mode on and off.
	 */
	Camera.Parameters p;
	private SensorManager sensor_Mgr;
	Animation animZoomIn;
	/**
	 * True from the moment fireShot turns the torch on until its delayed runnable turns it off
	 * again.
	 */
	private boolean isLighOn = false;
	/**
	 * skinoff is the resting gun image. skinon replaces it for the 100 ms between a shot and its
	 * delayed runnable, and is also shown by default if neither is reset.
	 */
	static ImageView skinon;
	static ImageView skinoff;
	Button reload;
	Button gunclick;
	InterstitialAd mInterstitialAd;
	final Handler handler1 = new Handler();
	/**
	 * Both are re-read from the preferences on every shot, so a settings change takes effect on
	 * the next shot without a restart.
	 */
	boolean isFlash, isVibrate;
	/**
	 * lastx, lasty and lastz hold the previous accelerometer reading. x, y and z hold the one
	 * taken at the most recent 100 ms sample.
	 */
	private float lastx, lasty, lastz, x, y, z;
	/**
	 * Compared against the scaled speed computed in onSensorChanged, not against raw acceleration.
	 */
	private static final int SHAKE_THRESHOLD = 1000;
	/**
	 * Because this starts at -1, the first reading gets a diffTime of the whole epoch time plus
	 * one. The speed then comes out near zero, so in practice that first reading only seeds lastx,
	 * lasty and lastz.
	 */
	private long lastUpdate = -1;
	final Context context = this;
	/**
	 * Rounds left, from 6 down to 0. Both the tap and shake handlers decrement it, and reload sets
	 * it back to 6.
	 */
	int counter = 6;
	int reloadCount = 0;
	/**
	 * onCreate and fireShot advance this value, and fireShot wraps it back to 0 when it reaches
	 * 20.
	 */
	int count = 0;
	boolean isSensitivity;
	LinearLayout bannerAd;
	/**
	 * Set true in onResume and false in onPause and onStop. The first interstitial listener shows
	 * its ad only while this is true.
	 */
	boolean isActivityIsVisible = true;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amt_activity_main);

		myPrefs = new SharedPrefs(this);
		progressbar = (LinearLayout) findViewById(R.id.pbHeaderProgress);

		preview = (FrameLayout) findViewById(R.id.camera_preview);
		shareprefs = new SharedPrefs(this);
		count++;
		if (count == 2) {
			count = 0;
		}
		// this routine of function will call camera and call camera preview
		// class.
		camera = getCameraInstance();
		cameraPreview = new AmtCameraPreview(this, camera);
		preview.addView(cameraPreview);

		// inflates the control layout that is laid over the camera preview
		control_Inflater = LayoutInflater.from(getBaseContext());
		// Inflated with no parent. It is attached over the whole window only by the addContentView
		// call below, after the camera preview is already in place, so it draws above the preview.
		View view = control_Inflater.inflate(R.layout.amt_control, null);

		Button menu = (Button) view.findViewById(R.id.settings);
		skinon = (ImageView) view.findViewById(R.id.imageView1);
		skinoff = (ImageView) view.findViewById(R.id.imageView2);

		bullet6 = (ImageView) view.findViewById(R.id.bullet_six);
		bullet5 = (ImageView) view.findViewById(R.id.bullet_five);
		bullet4 = (ImageView) view.findViewById(R.id.bullet_four);
		bullet3 = (ImageView) view.findViewById(R.id.bullet_three);
		bullet2 = (ImageView) view.findViewById(R.id.bullet_two);
		bullet1 = (ImageView) view.findViewById(R.id.bullet_one);
		reload = (Button) view.findViewById(R.id.reload);

		// The starting state matches counter = 6: only the six-round image is visible and reload
		// is hidden.
		bullet6.setVisibility(View.VISIBLE);
		bullet5.setVisibility(View.GONE);
		bullet4.setVisibility(View.GONE);
		bullet3.setVisibility(View.GONE);
		bullet2.setVisibility(View.GONE);
		bullet1.setVisibility(View.GONE);

		reload.setVisibility(View.GONE);

		controllayout = (LinearLayout) view.findViewById(R.id.control_layout);

		animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

		// This routine of function will change background on basis of selection
		// made from setting section.
		if (shareprefs.getBackColor() == 0) {
			controllayout.setBackgroundColor(Color.parseColor("#1Affffff"));
		}
		if (shareprefs.getBackColor() == 1) {
			controllayout.setBackgroundColor(Color.parseColor("#0000ff"));
		}
		if (shareprefs.getBackColor() == 2) {
			controllayout.setBackgroundColor(Color.parseColor("#00ff00"));
		}
		if (shareprefs.getBackColor() == 3) {
			controllayout.setBackgroundColor(Color.parseColor("#ff0000"));
		}
		if (shareprefs.getBackColor() == 4) {
			controllayout.setBackgroundColor(Color.parseColor("#4a4a4a"));
		}

		// Each skin value sets a matching pair of drawables: the one suffixed 1 on the firing
		// image, the plain one on the resting image. An unknown value leaves both images unset.
		if (shareprefs.getSkin() == 0) {
			skinon.setBackgroundResource(R.drawable.modern1);
			skinoff.setBackgroundResource(R.drawable.modern);
		} else if (shareprefs.getSkin() == 1) {
			skinon.setBackgroundResource(R.drawable.hunting1);
			skinoff.setBackgroundResource(R.drawable.hunting);
		} else if (shareprefs.getSkin() == 2) {
			skinon.setBackgroundResource(R.drawable.classic1);
			skinoff.setBackgroundResource(R.drawable.classic);
		} else if (shareprefs.getSkin() == 3) {
			skinon.setBackgroundResource(R.drawable.pump1);
			skinoff.setBackgroundResource(R.drawable.pump);
		} else if (shareprefs.getSkin() == 4) {
			skinon.setBackgroundResource(R.drawable.vintage1);
			skinoff.setBackgroundResource(R.drawable.vintage);
		}
		// here it will check camera is available or not
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			Log.e("err", "Device has no camera!");

			return;
		}
		// p is cached once here and reused by fireShot for every flash change. A camera in use
		// elsewhere leaves camera and p null, and the gun then fires without the torch.
		if (camera != null) {
			p = camera.getParameters();
		}

		// this one will add sensor so that trigger can be invoked
		sensor_Mgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		// A failed registration is undone right away. onResume calls registerListener again each
		// time the activity resumes.
		if (!sensor_Mgr.registerListener(this, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME)) {
			sensor_Mgr.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
		}

		skinoff.setVisibility(View.VISIBLE);
		skinon.setVisibility(View.GONE);

		gunclick = (Button) view.findViewById(R.id.gun_click);

		// Adding the control layer last puts it above the camera preview added earlier to
		// camera_preview.
		addContentView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the dropdown menu with about, help, more apps and settings
				mediaplayer = MediaPlayer.create(AmtMainActivity.this, R.raw.click);
				mediaplayer.start();
				mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}

				});

				// This overwrites animZoomIn with the slide-in animation, so after the first menu
				// open the field no longer holds the zoom animation loaded above.
				animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_from_top);
				LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
				        .getSystemService(LAYOUT_INFLATER_SERVICE);
				View popupView = layoutInflater.inflate(R.layout.layout_popup_dropdown, null);
				popupView.startAnimation(animZoomIn);
				/* Creates a new PopupWindow for the popup layout. */
				final PopupWindow popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.WRAP_CONTENT,
				        ActionBar.LayoutParams.WRAP_CONTENT);
				LinearLayout about = (LinearLayout) popupView.findViewById(R.id.about);
				LinearLayout help = (LinearLayout) popupView.findViewById(R.id.help);
				LinearLayout more = (LinearLayout) popupView.findViewById(R.id.more);
				LinearLayout settings = (LinearLayout) popupView.findViewById(R.id.share);
				// Giving the popup a background drawable and making it outside-touchable lets a
				// touch outside the popup dismiss it.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOutsideTouchable(true);

				about.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						mediaplayer = MediaPlayer.create(AmtMainActivity.this, R.raw.click);
						mediaplayer.start();
						mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}

						});
						showAboutDialog();
						popupWindow.dismiss();
					}
				});

				help.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						mediaplayer = MediaPlayer.create(AmtMainActivity.this, R.raw.click);
						mediaplayer.start();
						mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}

						});
						Intent in = new Intent(getApplicationContext(), Help.class);
						startActivity(in);
						popupWindow.dismiss();
					}
				});

				more.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						mediaplayer = MediaPlayer.create(AmtMainActivity.this, R.raw.click);
						mediaplayer.start();
						mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}

						});
						Intent in = new Intent(Intent.ACTION_VIEW,
						        Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
						startActivity(in);
						popupWindow.dismiss();
					}
				});

				// The entry with id share is the one that opens the settings screen.
				settings.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						mediaplayer = MediaPlayer.create(AmtMainActivity.this, R.raw.click);
						mediaplayer.start();
						mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}

						});
						Intent in = new Intent(getApplicationContext(), AmtSettingPreference.class);
						startActivity(in);
						popupWindow.dismiss();
					}
				});

				// Anchors the popup just under the menu button, one pixel lower.
				popupWindow.showAsDropDown(menu, 0, 1);
			}
		});

		gunclick.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("ShowToast")
			@Override
			public void onClick(View v) {
				// Example: at counter 2, a tap shows the one-round image and leaves counter at 1.
				// The next tap shows reload and leaves counter at 0; both taps fire. The following
				// tap disables the button and shows the toast, so further taps do nothing until
				// reload.
				if (counter == 6) {
					bullet6.setVisibility(View.GONE);
					bullet5.setVisibility(View.VISIBLE);
					bullet4.setVisibility(View.GONE);
					bullet3.setVisibility(View.GONE);
					bullet2.setVisibility(View.GONE);
					bullet1.setVisibility(View.GONE);
					reload.setVisibility(View.GONE);
					counter = counter - 1;
					fireShot();
				} else if (counter == 5) {
					bullet6.setVisibility(View.GONE);
					bullet5.setVisibility(View.GONE);
					bullet4.setVisibility(View.VISIBLE);
					bullet3.setVisibility(View.GONE);
					bullet2.setVisibility(View.GONE);
					bullet1.setVisibility(View.GONE);
					reload.setVisibility(View.GONE);
					counter = counter - 1;
					fireShot();
				} else if (counter == 4) {
					bullet6.setVisibility(View.GONE);
					bullet5.setVisibility(View.GONE);
					bullet4.setVisibility(View.GONE);
					bullet3.setVisibility(View.VISIBLE);
					bullet2.setVisibility(View.GONE);
					bullet1.setVisibility(View.GONE);
					reload.setVisibility(View.GONE);
					counter = counter - 1;
					fireShot();
				} else if (counter == 3) {
					bullet6.setVisibility(View.GONE);
					bullet5.setVisibility(View.GONE);
					bullet4.setVisibility(View.GONE);
					bullet3.setVisibility(View.GONE);
					bullet2.setVisibility(View.VISIBLE);
					bullet1.setVisibility(View.GONE);
					reload.setVisibility(View.GONE);
					counter = counter - 1;
					fireShot();
				} else if (counter == 2) {
					bullet6.setVisibility(View.GONE);
					bullet5.setVisibility(View.GONE);
					bullet4.setVisibility(View.GONE);
					bullet3.setVisibility(View.GONE);
					bullet2.setVisibility(View.GONE);
					bullet1.setVisibility(View.VISIBLE);
					reload.setVisibility(View.GONE);
					counter = counter - 1;
					fireShot();
				} else if (counter == 1) {
					bullet6.setVisibility(View.GONE);
					bullet5.setVisibility(View.GONE);
					bullet4.setVisibility(View.GONE);
					bullet3.setVisibility(View.GONE);
					bullet2.setVisibility(View.GONE);
					bullet1.setVisibility(View.GONE);
					reload.setVisibility(View.VISIBLE);
					counter = counter - 1;
					fireShot();
				} else if (counter == 0) {
					gunclick.setEnabled(false);
					Toast.makeText(getApplicationContext(), "Please Reload First!!!", Toast.LENGTH_LONG).show();
				}

			}
		});

		// Reload is only made visible when counter reaches 0, and at that point every bullet image
		// is already hidden. Showing the six-round image and re-enabling the gun button is
		// therefore enough to restore the full state.
		reload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reloadCount++;
				reload.setVisibility(View.GONE);
				bullet6.setVisibility(View.VISIBLE);
				gunclick.setEnabled(true);
				counter = 6;

				mediaplayer = MediaPlayer.create(AmtMainActivity.this, R.raw.reload);
				mediaplayer.start();
				mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}

				});

			}
		});

		// Waits five seconds on the main thread and does nothing on each tick. The three ad calls
		// run in this order when it finishes.
		new CountDownTimer(5000, 1000) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				connectionCheck();

				adMobFullPageAd();

				adMobBannerAd();

			}
		}.start();

	}

	public void connectionCheck() {

		// interstitialAd is created even when offline, but it only gets an ad unit, a load request
		// and a listener when a connection is available.
		final ConnectionCheck cc = new ConnectionCheck(getApplicationContext());

		interstitialAd = new InterstitialAd(getApplicationContext());
		if (cc.isConnectionAvailable()) {

			interstitialAd.setAdUnitId(myPrefs.getAddmob());
			System.out.println("Admob getting " + myPrefs.getAddmob());
			adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);

			addAdmobAdListner();
		}
	}

	private void addAdmobAdListner() {
		interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {

				// Show progress bar for 2 seconds before showing the ad
				if (interstitialAd.isLoaded() && isActivityIsVisible) {
					progressbar.setVisibility(View.VISIBLE);
					// Shows the progress bar for two seconds before showing the ad, then hides the
					// bar once the ad is shown.
					new CountDownTimer(2000, 1000) {

						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							interstitialAd.show();
							progressbar.setVisibility(View.GONE);
						}
					}.start();

				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			// A failed load is ignored: nothing is shown and no retry is made.
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});
	}

	/**
	 * The banner is added to the myAdd container before loading, and its load runs whether or not
	 * a connection is available. The listener sets it visible once an ad arrives.
	 */
	private void adMobBannerAd() {
		final LinearLayout myAdd = (LinearLayout) findViewById(R.id.myAdd);

		final AdView adView = new AdView(this);

		adView.setAdUnitId(myPrefs.getAddbanner());
		adView.setAdSize(AdSize.BANNER);
		myAdd.addView(adView);
		adView.setAdListener(new AdListener() {
			public void onAdLoaded() {
				System.out.println("banner ad" + myPrefs.getAddbanner());
				adView.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Loads a separate interstitial from the same ad unit as connectionCheck. Each time it is
	 * closed, it requests a new ad, so one stays loaded.
	 */
	private void adMobFullPageAd() {

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(myPrefs.getAddmob());
		requestNewInterstitial();

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
	}

	private void requestNewInterstitial() {
		adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Opens the camera. Any exception from Camera.open, such as the camera being busy or absent,
	 * yields null, so callers must check for null.
	 */
	public static Camera getCameraInstance() {
		System.out.println("tracer getcamerainstance");
		Camera c = null;
		try {
			c = Camera.open(); // attempt to get a Camera instance

		} catch (Exception e) {
			// Camera is not available (in use or does not exist)
		}
		return c; // returns null if camera is unavailable
	}

	/**
	 * Runs before the activity is hidden. After this, camera is null and the visibility flag is
	 * false, so no loaded ad is shown while away.
	 */
	@Override
	protected void onPause() {
		System.out.println("tracer onpause");
		releaseCamera();
		// The accelerometer stops with the screen, so a shake fires no shot while it is hidden;
		// onResume starts it again.
		if (sensor_Mgr != null) {
			sensor_Mgr.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
		}
		super.onPause();
		isActivityIsVisible = false;
	}

	@Override
	protected void onDestroy() {

		// Setting sensor_Mgr to null makes the null checks in onPause and onResume skip it from
		// now on.
		if (sensor_Mgr != null) {
			sensor_Mgr.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
			sensor_Mgr = null;
		}
		super.onDestroy();
	}

	/**
	 * Detaches the preview from its surface holder before the camera is released, so later surface
	 * events no longer reach it.
	 */
	private void releaseCamera() {
		System.out.println("tracer release");
		if (camera != null) {
			cameraPreview.getHolder().removeCallback(cameraPreview);

			camera.release(); // release the camera for other applications
			// Setting camera to null is what makes onResume open the camera again and rebuild the
			// preview.
			camera = null;
		}
	}

	/**
	 * On the first start, camera is already open from onCreate, so only the sensor is registered.
	 * After a pause, camera is null and a new preview is built. If the camera is still unavailable
	 * it stays null, and the next resume tries again.
	 */
	@Override
	protected void onResume() {
		System.out.println("tracer onresume");
		super.onResume();
		isActivityIsVisible = true;
		if (sensor_Mgr != null) {
			sensor_Mgr.registerListener(this, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME);
		}
		if (camera == null) {
			preview = (FrameLayout) findViewById(R.id.camera_preview);
			camera = getCameraInstance();
			// Removes the old preview so the frame holds only the new one.
			preview.removeAllViews();
			cameraPreview = new AmtCameraPreview(this, camera);
			preview.addView(cameraPreview);
		}
	}

	/**
	 * onPause runs first and has normally already released the camera and set it to null. This
	 * release only runs if camera was still set.
	 */
	@Override
	protected void onStop() {
		System.out.println("tracer onstop");
		super.onStop();
		isActivityIsVisible = false;
		if (camera != null) {
			camera.release();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Any accuracy change puts the gun back to its resting image.
	 */
	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {
		skinoff.setVisibility(View.VISIBLE);
		skinon.setVisibility(View.GONE);

	}

	/**
	 * Handles shake firing: readings are sampled at most once per 100 ms, and only when the
	 * sensitivity preference is on. Nothing here checks whether the gun button is enabled.
	 */
	@Override
	public void onSensorChanged(int sensor, float[] values) {
		isSensitivity = shareprefs.getSensitivity();
		if (isSensitivity && sensor == SensorManager.SENSOR_ACCELEROMETER) {
			long curTime = System.currentTimeMillis();
			if ((curTime - lastUpdate) >= 100) {
				long diffTime = (curTime - lastUpdate);
				lastUpdate = curTime;

				x = values[SensorManager.DATA_X];
				y = values[SensorManager.DATA_Y];
				z = values[SensorManager.DATA_Z];

				// Speed is the change in x + y + z, divided by the elapsed milliseconds and scaled
				// by 10000. Example: a change of 12 over 100 ms gives 12 / 100 * 10000 = 1200,
				// which fires. A change of 9 gives 900, which does not.
				float speed = Math.abs(x + y + z - lastx - lasty - lastz) / diffTime * 10000;
				if (speed >= SHAKE_THRESHOLD && shareprefs.getSensitivity()) {
					if (counter == 6) {
						bullet6.setVisibility(View.GONE);
						bullet5.setVisibility(View.VISIBLE);
						bullet4.setVisibility(View.GONE);
						bullet3.setVisibility(View.GONE);
						bullet2.setVisibility(View.GONE);
						bullet1.setVisibility(View.GONE);
						reload.setVisibility(View.GONE);
						counter = counter - 1;
						fireShot();
					} else if (counter == 5) {
						bullet6.setVisibility(View.GONE);
						bullet5.setVisibility(View.GONE);
						bullet4.setVisibility(View.VISIBLE);
						bullet3.setVisibility(View.GONE);
						bullet2.setVisibility(View.GONE);
						bullet1.setVisibility(View.GONE);
						reload.setVisibility(View.GONE);
						counter = counter - 1;
						fireShot();
					} else if (counter == 4) {
						bullet6.setVisibility(View.GONE);
						bullet5.setVisibility(View.GONE);
						bullet4.setVisibility(View.GONE);
						bullet3.setVisibility(View.VISIBLE);
						bullet2.setVisibility(View.GONE);
						bullet1.setVisibility(View.GONE);
						reload.setVisibility(View.GONE);
						counter = counter - 1;
						fireShot();
					} else if (counter == 3) {
						bullet6.setVisibility(View.GONE);
						bullet5.setVisibility(View.GONE);
						bullet4.setVisibility(View.GONE);
						bullet3.setVisibility(View.GONE);
						bullet2.setVisibility(View.VISIBLE);
						bullet1.setVisibility(View.GONE);
						reload.setVisibility(View.GONE);
						counter = counter - 1;
						fireShot();
					} else if (counter == 2) {
						bullet6.setVisibility(View.GONE);
						bullet5.setVisibility(View.GONE);
						bullet4.setVisibility(View.GONE);
						bullet3.setVisibility(View.GONE);
						bullet2.setVisibility(View.GONE);
						bullet1.setVisibility(View.VISIBLE);
						reload.setVisibility(View.GONE);
						counter = counter - 1;
						fireShot();
					} else if (counter == 1) {
						bullet6.setVisibility(View.GONE);
						bullet5.setVisibility(View.GONE);
						bullet4.setVisibility(View.GONE);
						bullet3.setVisibility(View.GONE);
						bullet2.setVisibility(View.GONE);
						bullet1.setVisibility(View.GONE);
						reload.setVisibility(View.VISIBLE);
						counter = counter - 1;
						fireShot();
					}
					// This is a separate if, not an else. A shake that fires the last round at
					// counter 1 also disables the button and shows the toast in the same call, and
					// every later shake past the threshold at 0 shows the toast again.
					if (counter == 0) {
						gunclick.setEnabled(false);
						Toast.makeText(getApplicationContext(), "Please Reload First!!!", Toast.LENGTH_LONG).show();
					}

				}
			}
			// Runs on every accelerometer reading, but x, y and z only change at the 100 ms
			// samples. Between samples this copies the same values again, so the next speed is
			// measured against the last sample.
			lastx = x;
			lasty = y;
			lastz = z;
		}
	}

	/**
	 * Builds and shows the about dialog from a custom layout, then wires its two buttons. Each
	 * button dismisses the dialog, and the more apps button also opens the store page.
	 */
	private void showAboutDialog() {

		// custom dialog
		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.amt_dialog_box1, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setView(promptsView);

		final Button close = (Button) promptsView.findViewById(R.id.close);
		final Button moreapps = (Button) promptsView.findViewById(R.id.moreapps);

		// create alert dialog
		final AlertDialog alertDialog = alertDialogBuilder.create();
		// Touches outside the dialog do not close it. Only its buttons, or cancelling it, do.
		alertDialog.setCanceledOnTouchOutside(false);
		// show it
		alertDialog.show();

		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		moreapps.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i1 = new Intent(Intent.ACTION_VIEW,
				        Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
				startActivity(i1);
				alertDialog.dismiss();
			}

		});

	}

	/**
	 * Called after counter has already been decremented. It drives the visible and audible part of
	 * one shot, in two phases split by a 100 ms delay.
	 */
	@SuppressWarnings("deprecation")
	private void fireShot() {
		count = count + 1;
		if (count == 20) {
			count = 0;
		}
		// this will open torch light on gun blast
		isFlash = shareprefs.getFlashStatus();
		// The torch only turns on when the flash preference is on and both the cached parameters
		// and the camera exist. Otherwise the shot still shows, vibrates and sounds.
		if (isFlash && p != null && camera != null) {
			p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(p);
			camera.startPreview();
			isLighOn = true;

		}

		skinoff.setVisibility(View.GONE);
		skinon.setVisibility(View.VISIBLE);

		// The Handler is created on the main thread, so the runnable also runs there, 100 ms
		// later. It vibrates, turns the torch off, restores the resting image, then plays the
		// sound.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Runs 100ms after the shot

				// this will initiate vibration through
				// vibrator service

				isVibrate = shareprefs.getVibrateStatus();
				if (isVibrate) {
					vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
					vibrator.vibrate(100);
				}
				// this will turn off the light mode if it on. A camera released by onPause has
				// already turned the torch off.
				if (isFlash && isLighOn && camera != null) {
					p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(p);
					isLighOn = false;

				}

				skinoff.setVisibility(View.VISIBLE);
				skinon.setVisibility(View.GONE);

				// plays the gun sound
				playGunSound();
			}

			// media player method which will be responsible
			// for gun sound only
			private void playGunSound() {
				// Each shot gets its own player that releases itself on completion, so quick shots
				// can overlap in sound.
				mediaplayer = MediaPlayer.create(AmtMainActivity.this, R.raw.gun);
				mediaplayer.start();
				mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}

				});

			}
		}, 100);
	}
}
