/*
 * Checks the main screen's navigation and the privacy policy screen. Started activities are read
 * one at a time through next, in the order they were started. The popup tests call the menu's
 * click listener directly. The privacy tests set the shadow connectivity state before starting the
 * screen, because the screen picks the online page or the bundled asset as it starts.
 */
package star.secretcode.secretcodeshack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	static final String PACKAGE = "star.secretcode.secretcodeshack";

	/**
	 * Pops the oldest started intent not yet read, or returns null if there is none.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void eachButtonOpensItsScreen() {
		CodesMainActivity main = Robolectric.setupActivity(CodesMainActivity.class);
		// Buttons and screens are paired by index; each click must start exactly its own screen.
		int[] buttons = { R.id.btnmanual, R.id.btntest, R.id.btnauto, R.id.btninfo };
		Class<?>[] screens = { CodesManualCodeActivity.class, CodesTestDeviceActivity.class,
				CodesAutoSearchActivity.class, CodesDeviceInformationActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), next().getComponent().getClassName());
		}
	}

	@Test
	public void thePrivacyButtonsMenuOpensPrivacyRatingAndSharing() {
		CodesMainActivity main = Robolectric.setupActivity(CodesMainActivity.class);
		main.findViewById(R.id.btnpp).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(popup).isShowing());
		Menu menu = popup.getMenu();
		// Three items: privacy, rate us and tell a friend.
		assertEquals(3, menu.size());
		PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

		// Only the privacy item's return value is checked; true means the click was handled.
		assertTrue(listener.onMenuItemClick(menu.findItem(R.id.privacy)));
		assertEquals(CodesPrivacyPolicyActivity.class.getName(), next().getComponent().getClassName());

		listener.onMenuItemClick(menu.findItem(R.id.rateus));
		// Rate us opens the store's details page for this package.
		assertEquals("market://details?id=" + PACKAGE, next().getDataString());

		listener.onMenuItemClick(menu.findItem(R.id.tellfriend));
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent rides inside the chooser as EXTRA_INTENT. Its text is the tellafriend
		// string with the package name appended.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(main.getString(R.string.tellafriend) + PACKAGE, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateUsToastsWhenNoAppOpensTheMarketLink() {
		CodesMainActivity main = Robolectric.setupActivity(CodesMainActivity.class);
		// With activity checking on, an intent that nothing can handle makes startActivity throw
		// ActivityNotFoundException. The screen must turn that into a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main.findViewById(R.id.btnpp).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.rateus));
		assertEquals("Playstore is Not Installed...!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void privacyPolicyLoadsTheOnlinePageWithANetwork() {
		CodesPrivacyPolicyActivity privacy = Robolectric.setupActivity(CodesPrivacyPolicyActivity.class);
		// The default shadow connectivity reports a network, so the online page loads and a
		// loading dialog is showing.
		assertEquals("http://studio.example/Privacy_Policy.html", shadowOf(privacy.webView).getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void privacyPolicyOfflineLoadsTheAssetClosesTheDialogAndGoesBack() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the screen must load the bundled asset and show a toast instead.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		CodesPrivacyPolicyActivity privacy = Robolectric.setupActivity(CodesPrivacyPolicyActivity.class);
		WebView web = privacy.webView;
		assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
		assertTrue(privacy.progressDialog.isShowing());

		// The page-finished callback is called by hand; it must dismiss the dialog.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertFalse(privacy.progressDialog.isShowing());

		// The on-screen back button must finish the screen.
		privacy.findViewById(R.id.fback).performClick();
		assertTrue(privacy.isFinishing());
	}
}
