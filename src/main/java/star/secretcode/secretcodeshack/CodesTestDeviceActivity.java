/*
 * Full-screen menu of device test screens: six buttons each start a separate test activity, a back
 * button leaves, and one button flips the system screen-brightness mode between automatic and
 * manual. onCreate inflates the layout, tries to load a banner ad and routes every button's clicks
 * to onClick. The brightness path first checks that the app may write system settings, sending the
 * user to the settings screen if not, and only then toggles the mode. The manual brightness level
 * is kept in the activity's private preferences under manualBrightnessLevel, saved when leaving
 * manual mode and restored when returning to it.
 */
package star.secretcode.secretcodeshack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import star.child.app.activity.CodesBatteryActivity;
import star.child.app.activity.CodesBluetoothActivity;
import star.child.app.activity.CodesFlashlightActivity;
import star.child.app.activity.CodesSensorActivity;
import star.child.app.activity.CodesVibrationActivity;
import star.child.app.activity.CodesWifiActivity;

public class CodesTestDeviceActivity extends Activity implements View.OnClickListener {

	/**
	 * Set by toggleBrightnessMode to true only when the mode it read was automatic, meaning the
	 * toggle is switching to manual.
	 */
	boolean wasAutoBrightness;
	/**
	 * Most recent intent used to start a test screen; it is only assigned in onClick.
	 */
	Intent lastIntent;

	/**
	 * From API 23 (M), writing system settings needs a user-granted permission; without it this
	 * opens the app's write-settings page, shows a toast and returns false, so nothing is toggled
	 * until the user grants it and taps again. Below M it returns true.
	 */
	@SuppressLint("NewApi")
	private boolean checkWriteSettingsPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.System.canWrite(this))

			{
				Intent goToSettings = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
				goToSettings.setData(Uri.parse("package:" + getPackageName()));
				goToSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(goToSettings);
				Toast.makeText(this, getString(R.string.need_perms), Toast.LENGTH_LONG).show();
				return false;
			} else
				return true;
		} else
			return true;
	}

	private void toggleBrightnessMode() {

		ContentResolver resolver = this.getContentResolver();
		// A default of -1 means the setting could not be read, which falls into the unknown-mode
		// branch below.
		int mode = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
				-1);
		final int newMode;
		wasAutoBrightness = false;

		if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
			wasAutoBrightness = true;
			newMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
			Toast.makeText(this, getString(R.string.toast_off), Toast.LENGTH_SHORT).show();
		} else if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
			newMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
			Toast.makeText(this, getString(R.string.toast_on), Toast.LENGTH_SHORT).show();
		} else {
			// Any value other than the two known modes, including the -1 default, ends here with a
			// toast followed by an UnsupportedOperationException, before any setting is written.
			Toast.makeText(this, "Unknown mode: " + Integer.toString(mode), Toast.LENGTH_SHORT)
					.show();
			throw new UnsupportedOperationException(
					"Unknown value for SCREEN_BRIGHTNESS_MODE: " + mode);
		}

		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, newMode);

		final int brightness;
		final SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		final int cachedBrightness = prefs.getInt("manualBrightnessLevel", -1);

		// When leaving automatic mode, the stored level is floored at 5, so a missing entry (-1)
		// becomes 5 and a cached 120 stays 120.
		if (wasAutoBrightness) {
			// restore the manual level remembered before switching to automatic
			brightness = cachedBrightness >= 5 ? cachedBrightness : 5;
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// The window brightness takes a 0 to 1 fraction, so the 0 to 255 system level is
			// divided by 255f; a level of 120 gives about 0.47 for this window.
			lp.screenBrightness = brightness / 255f;
			getWindow().setAttributes(lp);
		} else {
			// When leaving manual mode, the current manual level is remembered, also floored at 5,
			// so a later switch back to manual can restore it.
			SharedPreferences.Editor edit = prefs.edit();
			brightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1);
			edit.putInt("manualBrightnessLevel", brightness >= 5 ? brightness : 5);
			// commit writes synchronously, so the level is stored before the method returns.
			edit.commit();
		}
	}

	/**
	 * Dispatches by view id; the six test buttons each start their activity through the
	 * application context, and the brightness button toggles only when
	 * checkWriteSettingsPermission returns true.
	 */
	@Override
	public void onClick(View which) {
		switch (which.getId()) {
		case R.id.btnback:
			onBackPressed();
			break;

		case R.id.btnvibration:
			lastIntent = new Intent(getApplicationContext(), CodesVibrationActivity.class);
			startActivity(lastIntent);
			break;

		case R.id.btnflash:
			lastIntent = new Intent(getApplicationContext(), CodesFlashlightActivity.class);
			startActivity(lastIntent);
			break;

		case R.id.btnsensor:
			lastIntent = new Intent(getApplicationContext(), CodesSensorActivity.class);
			startActivity(lastIntent);
			break;

		case R.id.btnbattery:
			lastIntent = new Intent(getApplicationContext(), CodesBatteryActivity.class);
			startActivity(lastIntent);
			break;

		case R.id.btnbluetooth:
			lastIntent = new Intent(getApplicationContext(), CodesBluetoothActivity.class);
			startActivity(lastIntent);
			break;

		case R.id.btnwifi:
			lastIntent = new Intent(getApplicationContext(), CodesWifiActivity.class);
			startActivity(lastIntent);
			break;

		case R.id.btnbrightness:
			boolean writeable = checkWriteSettingsPermission();
			if (writeable) {
				toggleBrightnessMode();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.codesactivity_test_device);
		// Hides the status bar for this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Any exception while building or loading the ad is ignored, so the button wiring below
		// still runs.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}

		// All eight buttons share this activity as their listener; onClick tells them apart by id.
		findViewById(R.id.btnback).setOnClickListener(this);
		findViewById(R.id.btnvibration).setOnClickListener(this);
		findViewById(R.id.btnflash).setOnClickListener(this);
		findViewById(R.id.btnsensor).setOnClickListener(this);
		findViewById(R.id.btnbattery).setOnClickListener(this);
		findViewById(R.id.btnbluetooth).setOnClickListener(this);
		findViewById(R.id.btnwifi).setOnClickListener(this);
		findViewById(R.id.btnbrightness).setOnClickListener(this);
	}

}
