/*
 * Installs packages into the shadow package manager and checks that the auto-search screen lists
 * the secret codes found in them as title=code rows, and dials a tapped one. The second test
 * installs a package whose APK path does not exist, before the good one, and expects the same
 * rows. So one unreadable package must not stop the search or drop the others.
 */
package star.secretcode.secretcodeshack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AutoSearchTest {

	/**
	 * Both codes share a title, so rows with equal titles must stay separate and keep this order.
	 */
	static final List<String> CODES = Arrays.asList("Testing menu=*#*#4636#*#*",
			"Testing menu=*#*#7780#*#*");

	/** Installs a package whose files are at apkPath; codesapp.apk is built from src/test/codesapp. */
	static void install(String packageName, String apkPath) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// Both source paths point at the APK, so code that reads the package's files finds it
		// there.
		info.applicationInfo.sourceDir = apkPath;
		info.applicationInfo.publicSourceDir = apkPath;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		if (new File(apkPath).exists()) {
			// The package manager reads labels from the resources of the package's own APK.
			ShadowPackageManager.resources.put(packageName,
					RuntimeEnvironment.getApplication().createPackageContext(packageName, 0).getResources());
		}
	}

	static CodesAutoSearchActivity search() throws Exception {
		final CodesAutoSearchActivity activity = Robolectric.setupActivity(CodesAutoSearchActivity.class);
		// The search ends in the background and the adapter is set only when it is done, so this
		// waits up to 10 s for it.
		Await.until(() -> activity.recyclerView.getAdapter() != null);
		return activity;
	}

	@Test
	public void listsTheSecretCodesOfInstalledAppsAndDialsATappedOne() throws Exception {
		install("test.codes.app", AutoSearchTest.class.getResource("/codesapp.apk").getPath());

		CodesAutoSearchActivity activity = search();

		assertEquals(CODES, Await.rows(activity.recyclerView));
		// Once results are shown, the loading indicator must be gone.
		assertEquals(View.GONE, activity.loadingIndicator.getVisibility());
		// A tap on the second row must start a dial intent.
		Await.row(activity.recyclerView, 1).itemView.performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
	}

	@Test
	public void aPackageWhoseManifestCannotBeOpenedIsSkipped() throws Exception {
		install("broken.app", "/nonexistent/broken.apk");
		install("test.codes.app", AutoSearchTest.class.getResource("/codesapp.apk").getPath());

		assertEquals(CODES, Await.rows(search().recyclerView));
	}
}
