/*
 * Robolectric tests of the manual-code screen. It is a pager with one tab per brand, and each page
 * is a RecyclerView of "label=code" rows. Tapping a tab sets DeviceConstants.manufacturer and
 * reloads the pages, and tapping a row copies the code, opens the dialer and toasts.
 * CodeDatabase's per-brand query is tested directly. The manufacturer is a static field that these
 * tests change, so every test starts from a reset value.
 */
package star.secretcode.secretcodeshack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import star.adapter.DeviceConstants;
import star.data.CodeDatabase;
import star.data.DatabaseOpener;

@RunWith(RobolectricTestRunner.class)
public class ManualCodesTest {

	/**
	 * Expected first Samsung row, with label and code joined by "=". Only the part after "="
	 * reaches the clipboard.
	 */
	static final String SAMSUNG_FIRST = "IMEI number=*#06#";

	/**
	 * Resetting before each test keeps page 0 on Samsung rows whatever order the tests run in,
	 * because the tab test leaves the field at "NOKIA".
	 */
	@Before
	public void firstBrand() {
		DeviceConstants.manufacturer = "SAMSUNG";
	}

	/**
	 * Looks up the fragment by the "android:switcher:<pager id>:<position>" tag that a
	 * FragmentPagerAdapter gives its pages. If that page was never created, findFragmentByTag
	 * returns null and reading recyclerView throws NullPointerException.
	 */
	static RecyclerView page(CodesManualCodeActivity activity, int position) {
		ManualCodeFragment fragment = (ManualCodeFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		return fragment.recyclerView;
	}

	@Test
	public void eachBrandHasATabAndATapLoadsThatBrandsCodesUntilDestroyed() throws Exception {
		ActivityController<CodesManualCodeActivity> controller = Robolectric.buildActivity(CodesManualCodeActivity.class).setup();
		final CodesManualCodeActivity activity = controller.get();
		Await.until(() -> Await.rows(page(activity, 0)).size() == 5);
		assertEquals(SAMSUNG_FIRST, Await.rows(page(activity, 0)).get(0));
		ViewGroup tabs = (ViewGroup) activity.tabHost.getChildAt(0);
		// Nine brand tabs, and the first one is selected at start.
		assertEquals(9, tabs.getChildCount());
		assertTrue(tabs.getChildAt(0).isSelected());

		// Tab 7 is the Apple tab, as the manufacturer assertion below shows.
		tabs.getChildAt(7).performClick();

		assertEquals(7, activity.pager.getCurrentItem());
		assertTrue(tabs.getChildAt(7).isSelected());
		assertEquals("APPLE", DeviceConstants.manufacturer);
		final String[] apple = { "IMEI number=*#06#", "Field test mode=*3001#12345#*",
				"Call forwarding status=*#21#" };
		// Page 0 already existed before the tap, so its switch to Apple rows shows that a brand
		// change reloads every live page and not only the tapped one.
		Await.until(() -> Await.rows(page(activity, 7)).equals(Arrays.asList(apple))
				&& Await.rows(page(activity, 0)).equals(Arrays.asList(apple)));

		// Keep page 0's list before destroy so it can still be read afterwards.
		RecyclerView first = page(activity, 0);
		controller.destroy();
		// Runs any AsyncTask inline, so a reload set off by the broadcast would finish before the
		// assertion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		DeviceConstants.manufacturer = "NOKIA";
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("Manual-Code"));
		shadowOf(Looper.getMainLooper()).idle();
		// The destroyed screen still shows Apple rows after a "Manual-Code" broadcast with NOKIA
		// set, so destroy must stop the pages from reloading.
		assertEquals(Arrays.asList(apple), Await.rows(first));
	}

	@Test
	public void tappingACodeCopiesItOpensTheDialerAndToasts() throws Exception {
		final CodesManualCodeActivity activity = Robolectric.setupActivity(CodesManualCodeActivity.class);
		Await.until(() -> !Await.rows(page(activity, 0)).isEmpty());

		Await.row(page(activity, 0), 0).itemView.performClick();

		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is only the code, with the label and "=" left out.
		assertEquals("*#06#", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("Paste *#06# for Dial Code...!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBrandWithoutRowsGivesAnEmptyList() {
		// Puts the database file in the app's cache directory before it is opened.
		DeviceConstants.databasePath = RuntimeEnvironment.getApplication().getCacheDir() + "/codes/Hiddencode.db";
		CodeDatabase codes = new CodeDatabase(new DatabaseOpener(RuntimeEnvironment.getApplication()).open());
		// Brand names here are mixed case. A brand with no rows gives an empty list, not null,
		// while Nokia has two rows.
		assertTrue(codes.getCodesByBrand("Xiaomi").isEmpty());
		assertEquals(2, codes.getCodesByBrand("Nokia").size());
	}
}
