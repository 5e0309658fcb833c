/*
 * Robolectric tests for the hardware screens: vibration, flashlight, accelerometer bubbles,
 * battery, Bluetooth and Wi-Fi. Each test first sets the shadow system service state, then starts
 * the activity. It drives the activity through buttons, broadcasts or sensor events and checks the
 * shown text or the shadow service. Several tests end by pausing or destroying the activity to
 * check that it lets go of what it took: the vibrator, the wake lock and broadcast receivers.
 */
package star.child.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.ViewGroup;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWifiInfo;

import star.adapter.BluetoothChecker;
import star.secretcode.secretcodeshack.Await;

@RunWith(RobolectricTestRunner.class)
public class HardwareTest {

	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void vibrationRepeatsRunsContinuouslyAndStops() {
		ActivityController<CodesVibrationActivity> controller = Robolectric.buildActivity(CodesVibrationActivity.class).setup();
		CodesVibrationActivity activity = controller.get();
		ShadowVibrator vibrator = shadowOf(activity.vibrator);

		activity.findViewById(star.secretcode.secretcodeshack.R.id.btnrepetation).performClick();
		// The repeat pattern is: wait 0, on 300, off 200, on 300, off 500, in milliseconds. Repeat
		// index 0 loops it from the first entry.
		assertArrayEquals(new long[] { 0, 300, 200, 300, 500 }, vibrator.getPattern());
		assertEquals(0, vibrator.getRepeat());
		activity.findViewById(star.secretcode.secretcodeshack.R.id.btncontinuous).performClick();
		// Continuous mode puts one very long on time at index 1 of the pattern.
		assertEquals(99999999, vibrator.getPattern()[1]);
		assertTrue(vibrator.isVibrating());
		activity.findViewById(star.secretcode.secretcodeshack.R.id.btnstop).performClick();
		assertFalse(vibrator.isVibrating());

		// Restarted so that destroying the activity, not the stop button, is what must end the
		// vibration.
		activity.findViewById(star.secretcode.secretcodeshack.R.id.btnrepetation).performClick();
		controller.destroy();
		assertFalse(vibrator.isVibrating());
	}

	@Test
	public void flashlightBlinksAtTheSeekBarsPeriodUntilTappedAgain() throws Exception {
		// The flash feature and a camera with id 0 are both set up, so the blinking path runs.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		final CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
		shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
		final CodesFlashlightActivity activity = Robolectric.setupActivity(CodesFlashlightActivity.class);
		activity.speedBar.setProgress(10);
		// Setting the progress updates the count label, which shows the value as a float.
		assertEquals("Flash Count : 10.0", activity.countText.getText().toString());

		long start = System.currentTimeMillis();
		activity.toggleButton.performClick();
		// The torch changes over real time, so Await polls. The first flash may come no sooner
		// than 300 ms after the tap.
		Await.until(() -> activity.torchOn);
		assertTrue(System.currentTimeMillis() - start >= 300);
		assertTrue(shadowOf(cameras).getTorchMode("0"));
		// Seeing the torch go on, off and on again shows that it cycles rather than switching
		// once.
		Await.until(() -> !activity.torchOn);
		assertFalse(shadowOf(cameras).getTorchMode("0"));
		Await.until(() -> activity.torchOn);

		// A second tap stops blinking and must leave the torch off.
		activity.toggleButton.performClick();
		assertFalse(activity.blinking);
		assertFalse(shadowOf(cameras).getTorchMode("0"));
	}

	@Test
	public void flashlightWithoutAFlashToastsAndWithoutACameraStopsCleanly() {
		// Without the flash feature, a tap only shows a toast and blinking never starts.
		CodesFlashlightActivity activity = Robolectric.setupActivity(CodesFlashlightActivity.class);
		activity.toggleButton.performClick();
		assertEquals("Flashlight  not available...!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.blinking);

		// a flash is declared but no camera can be opened
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		activity = Robolectric.setupActivity(CodesFlashlightActivity.class);
		// With the flash declared but no camera registered, two taps must run without throwing and
		// leave blinking off.
		activity.toggleButton.performClick();
		activity.toggleButton.performClick();
		assertFalse(activity.blinking);
	}

	@Test
	public void sensorBubblesFollowTheAccelerometerInsideTheView() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<CodesSensorActivity> controller = Robolectric.buildActivity(CodesSensorActivity.class).setup();
		GravityBubbleView view = (GravityBubbleView) ((ViewGroup) controller.get()
				.findViewById(android.R.id.content)).getChildAt(0);
		// The activity's root view holds eight bubbles. The screen holds a wake lock while it is
		// resumed.
		assertEquals(8, view.getChildCount());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// An off-screen canvas the size of the view lets the test call draw, and the test relies
		// on these frames to move the bubbles.
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));

		// Gravity of +9.8 and then -9.8 along x. Each is followed by 40 frames about 16 ms apart,
		// roughly 0.64 s in all, before the positions are checked.
		for (float gravity : new float[] { 9.8f, -9.8f }) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { gravity, 0, 0 }).build());
			for (int frame = 0; frame < 40; frame++) {
				view.draw(canvas);
				Thread.sleep(16);
			}
			for (int i = 0; i < view.getChildCount(); i++) {
				Bubble bubble = (Bubble) view.getChildAt(i);
				// gravity to +x pushes the bubbles to the left wall, to -x to the right one
				assertTrue(Math.signum(bubble.posX) == -Math.signum(gravity));
				assertTrue(Math.abs(bubble.posX) <= view.maxX && Math.abs(bubble.posY) <= view.maxY);
				// The translation must stay between 0 and the view width minus one bubble width,
				// with 1 px of slack for rounding.
				assertTrue(bubble.getTranslationX() >= -1
						&& bubble.getTranslationX() <= view.getWidth() - view.ballWidthPx + 1);
			}
		}
		// Pausing must release the wake lock.
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void batteryShowsTheBroadcastValuesOrThatNoBatteryIsPresent() {
		ActivityController<CodesBatteryActivity> controller = Robolectric.buildActivity(CodesBatteryActivity.class).setup();
		CodesBatteryActivity activity = controller.get();
		// Level 45 of scale 50 must show as 90, that is 45 * 100 / 50. Voltage 4100 and
		// temperature 310 must show as the raw extras.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_PRESENT, true).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
				.putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_LEVEL, 45)
				.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 310));
		// Idling the main looper delivers the sticky broadcast to the activity's receiver.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("90 Li-ion USB Good Charging 4100 310",
				activity.levelView.getText() + " " + activity.technologyView.getText() + " "
						+ activity.plugView.getText() + " " + activity.healthView.getText() + " "
						+ activity.statusView.getText() + " " + activity.voltageView.getText() + " "
						+ activity.temperatureView.getText());

		// A broadcast with present set to false replaces the level text with a message.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, false));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Batterytest not present!!!", activity.levelView.getText().toString());

		controller.destroy();
		// Destroying the activity must unregister its battery receiver.
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
	}

	@Test
	public void bluetoothShowsTheAdapterAndPairedDevicesOrAsksToEnableIt() {
		// The connect and scan permissions are granted, so the activity may read the adapter's
		// name, address and bonded devices.
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		shadowOf(adapter).setAddress("00:11:22:33:44:55");
		adapter.setName("Test phone");
		BluetoothDevice headset = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF");
		shadowOf(headset).setName("Headset");
		BluetoothDevice watch = ShadowBluetoothDevice.newInstance("11:22:33:44:55:66");
		shadowOf(watch).setName("Watch");
		// A HashSet gives no order, so the pairing text is checked line by line with contains.
		shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(headset, watch)));

		CodesBluetoothActivity activity = Robolectric.setupActivity(CodesBluetoothActivity.class);
		assertEquals("Test phone", activity.nameText.getText().toString());
		assertEquals("00:11:22:33:44:55", activity.addressText.getText().toString());
		String paired = activity.pairedText.getText().toString();
		assertTrue(paired.contains("\nName: Headset  Address: AA:BB:CC:DD:EE:FF")
				&& paired.contains("\nName: Watch  Address: 11:22:33:44:55:66"));
		// While the adapter is enabled, no request to enable Bluetooth is started.
		assertNull(shadowOf(app).getNextStartedActivity());

		shadowOf(adapter).setEnabled(false);
		Robolectric.setupActivity(CodesBluetoothActivity.class);
		// With the adapter disabled, a fresh activity must start the system request to turn
		// Bluetooth on.
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app).getNextStartedActivity().getAction());

		// When Bluetooth is unsupported, BluetoothChecker reports it as disabled.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		assertTrue(BluetoothChecker.isBluetoothDisabled());
	}

	@Test
	public void wifiShowsTheConnectionAndRefreshesOnBroadcastsUntilDestroyed() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// Start disconnected: the status must show the disconnected text and the IP field a
		// placeholder.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
		ActivityController<CodesWifiActivity> controller = Robolectric.buildActivity(CodesWifiActivity.class).setup();
		CodesWifiActivity activity = controller.get();
		assertEquals("--Dis-Connected--", activity.statusText.getText().toString());
		assertEquals("---", activity.ipText.getText().toString());

		NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, true);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, connected);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.10.20.30"));
		shadowOf(info).setSSID("home");
		shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
		shadowOf(info).setLinkSpeed(72);
		shadowOf(info).setRssi(-55);
		shadowOf(wifi).setConnectionInfo(info);
		WifiConfiguration saved = new WifiConfiguration();
		// Saved configurations store the SSID in quotes; configText only has to contain the name.
		saved.SSID = "\"home\"";
		wifi.addNetwork(saved);
		// The connected info travels with the broadcast, and the shown fields follow it once the
		// looper is idled.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("--Connected--", activity.statusText.getText().toString());
		// The SSID appears quoted, the link speed gets a Mbps suffix, and the RSSI shows as the
		// raw number.
		assertEquals("127.10.20.30 \"home\" aa:bb:cc:dd:ee:ff 72 Mbps -55",
				activity.ipText.getText() + " " + activity.ssidText.getText() + " " + activity.bssidText.getText()
						+ " " + activity.linkSpeedText.getText() + " " + activity.rssiText.getText());
		assertTrue(activity.configText.getText().toString().contains("home"));

		// Destroying the activity must unregister its connectivity receiver.
		controller.destroy();
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
	}
}
