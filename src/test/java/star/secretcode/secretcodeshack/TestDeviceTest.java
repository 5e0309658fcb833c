/*
 * Robolectric tests of the device-test menu. Six buttons each open one hardware-test activity, and
 * back finishes the menu. Without the WRITE_SETTINGS right, the brightness button opens the system
 * screen that grants it. With the right, the button switches brightness mode between manual and
 * automatic. Switching back to manual brings back the manual level saved before.
 * MainMenuTest.next() supplies the Intent of each started activity.
 */
package star.secretcode.secretcodeshack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import star.child.app.activity.CodesBatteryActivity;
import star.child.app.activity.CodesBluetoothActivity;
import star.child.app.activity.CodesFlashlightActivity;
import star.child.app.activity.CodesSensorActivity;
import star.child.app.activity.CodesVibrationActivity;
import star.child.app.activity.CodesWifiActivity;

@RunWith(RobolectricTestRunner.class)
public class TestDeviceTest {

	@Test
	public void eachTestButtonOpensItsActivity() {
		CodesTestDeviceActivity menu = Robolectric.setupActivity(CodesTestDeviceActivity.class);
		// buttons and screens are paired by index: button i must open screens[i], so a new button
		// needs an entry at the same index in both arrays.
		int[] buttons = { R.id.btnvibration, R.id.btnflash, R.id.btnsensor, R.id.btnbattery,
				R.id.btnbluetooth, R.id.btnwifi };
		Class<?>[] screens = { CodesVibrationActivity.class, CodesFlashlightActivity.class,
				CodesSensorActivity.class, CodesBatteryActivity.class, CodesBluetoothActivity.class,
				CodesWifiActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// Each click is checked at once, so every next() call pairs with the click just made.
			assertEquals(screens[i].getName(), MainMenuTest.next().getComponent().getClassName());
		}
		menu.findViewById(R.id.btnback).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void brightnessWithoutTheRightOpensThatSetting() {
		AppOpsManager appOps = (AppOpsManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.APP_OPS_SERVICE);
		// MODE_IGNORED for this uid and package makes the app see that it lacks the right to write
		// system settings. The click then opens the settings screen for "package:<this app>"
		// instead of changing brightness.
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), MainMenuTest.PACKAGE,
				AppOpsManager.MODE_IGNORED);
		CodesTestDeviceActivity menu = Robolectric.setupActivity(CodesTestDeviceActivity.class);
		menu.findViewById(R.id.btnbrightness).performClick();
		Intent settings = MainMenuTest.next();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
		assertEquals("package:" + MainMenuTest.PACKAGE, settings.getDataString());
		assertEquals(menu.getString(R.string.need_perms), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void brightnessFlipsTheModeAndKeepsTheManualLevel() throws Exception {
		ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
		// The test starts in manual mode at level 120.
		Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 120);
		CodesTestDeviceActivity menu = Robolectric.setupActivity(CodesTestDeviceActivity.class);

		// First click: manual becomes automatic and the toast_on message is shown.
		menu.findViewById(R.id.btnbrightness).performClick();
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
				Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
		assertEquals(menu.getString(R.string.toast_on), ShadowToast.getTextOfLatestToast());

		// The level changes to 30 while in automatic mode. Switching back must still give 120, the
		// value saved when manual mode was left, and not the current 30.
		Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 30);
		menu.findViewById(R.id.btnbrightness).performClick();
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
				Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
		assertEquals(120, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(menu.getString(R.string.toast_off), ShadowToast.getTextOfLatestToast());
	}
}
