/*
 * Robolectric tests of the splash screen. It asks for the storage permissions with request code
 * 201 unless they are already granted. Once all are granted it starts CodesMainActivity after
 * three seconds and finishes itself. Any denial toasts and finishes without starting anything, and
 * back cancels the pending start. Robolectric's main looper runs only when idled, so idleFor moves
 * the clock by exact amounts.
 */
package star.secretcode.secretcodeshack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * The order here matches the grant-result arrays below, index by index.
	 */
	static final String[] STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE };

	@Test
	public void grantedPermissionsOpenTheMainMenuAfterThreeSeconds() {
		CodesSplashActivity splash = Robolectric.setupActivity(CodesSplashActivity.class);
		// The test passes this same code back into onRequestPermissionsResult.
		assertEquals(201, shadowOf(splash).getLastRequestedPermission().requestCode);
		// Robolectric records the permission dialog as a started activity. It is taken off here so
		// the next read sees only the main-menu intent.
		shadowOf(splash).getNextStartedActivity(); // the permission request
		splash.onRequestPermissionsResult(201, STORAGE,
				new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });

		// At 2900 ms nothing has started, and 100 ms more reaches exactly 3000 ms, so the delay is
		// checked on both sides of its edge.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(CodesMainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void alreadyGrantedPermissionsStartTheTimerAtOnce() {
		// Granting before setup means no request is made, so the three seconds count from setup.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		CodesSplashActivity splash = Robolectric.setupActivity(CodesSplashActivity.class);
		assertNull(shadowOf(splash).getLastRequestedPermission());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(CodesMainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deniedPermissionsToastAndCloseTheSplash() {
		CodesSplashActivity splash = Robolectric.setupActivity(CodesSplashActivity.class);
		shadowOf(splash).getNextStartedActivity(); // the permission request
		// One denial among the results is enough to refuse.
		splash.onRequestPermissionsResult(201, STORAGE,
				new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED });

		// The assertion must match the app's toast string exactly, character for character.
		assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		// Idling past the delay shows that no start was queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void backBeforeThreeSecondsCancelsTheTimer() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		CodesSplashActivity splash = Robolectric.setupActivity(CodesSplashActivity.class);
		splash.onBackPressed();

		// Five seconds is longer than the delay, so a start that was not cancelled would show up
		// here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}
}
