/*
 * Shows device, OS build, display density, screen size and drawable scaling details in an
 * expandable list. onCreate loads a banner ad and starts loading a full-screen ad. It builds a map
 * from section title to lines with buildInfoMap, turns each entry into a GroupItem holding
 * ChildItem rows, and hands the groups to DeviceInfoAdapter. Group clicks and the back button go
 * to helper listeners. Back shows the full-screen ad if it has loaded, then closes.
 */
package star.secretcode.secretcodeshack;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import star.adapter.CodesAnimatedExpandableListView;

public class CodesDeviceInformationActivity extends Activity {

	/**
	 * Titles come from a HashMap key set, so group order follows hashing, not the order the
	 * sections were added.
	 */
	List<String> groupTitles;
	HashMap<String, List<String>> sections;

	private InterstitialAd interstitialAd;
	private DeviceInfoAdapter mAdapter;

	CodesAnimatedExpandableListView expandList;

	/**
	 * Loading starts in onCreate so the ad may be ready by the time Back is pressed. If anything
	 * throws, the field may stay null, and onBackPressed catches that.
	 */
	private void initInterstitial() {

		try {

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);

		} catch (Exception e) {
		}

	}

	public HashMap<String, List<String>> buildInfoMap() {

		// Each key is a section title, and its value holds that section's display lines.
		HashMap<String, List<String>> result = new HashMap<String, List<String>>();
		List<String> deviceInfo = new ArrayList<String>();
		deviceInfo.add("BOARD: " + Build.BOARD);
		deviceInfo.add("BRAND: " + Build.BRAND);
		deviceInfo.add("DEVICE: " + Build.DEVICE);
		deviceInfo.add("MODEL: " + Build.MODEL);
		deviceInfo.add("MANUFACTURER: " + Build.MANUFACTURER);
		deviceInfo.add("PRODUCT: " + Build.PRODUCT);
		deviceInfo.add("TAGS: " + Build.TAGS);
		result.put("DEVICE", deviceInfo);

		List<String> buildInfo = new ArrayList<String>();
		buildInfo.add("BUILD RELEASE: " + Build.VERSION.RELEASE + ", INC: '" + Build.VERSION.INCREMENTAL + "'");
		buildInfo.add("DISPLAY BUILD: " + Build.DISPLAY);
		buildInfo.add("FINGER PRINT: " + Build.FINGERPRINT);
		buildInfo.add("BUILD ID: " + Build.ID);

		// Build.TIME is epoch milliseconds, formatted in the default time zone.
		buildInfo.add("VERSION BUILD DATE:Time:"
				+ new SimpleDateFormat("dd/MM/yyyy").format(Build.TIME));
		// The same build time as raw epoch milliseconds.
		buildInfo.add("VERSION BUILD TIME: " + Build.TIME);

		buildInfo.add("TYPE: " + Build.TYPE);
		buildInfo.add("USER: " + Build.USER);
		buildInfo.add("CODENAME: " + Build.VERSION.CODENAME);
		buildInfo.add("INCREMENTAL: " + Build.VERSION.INCREMENTAL);

		buildInfo.add("RELEASE: " + Build.VERSION.RELEASE);
		// Build.VERSION.SDK is the string form; the SDK_INT line below gives the integer.
		buildInfo.add("SDK: " + Build.VERSION.SDK);
		buildInfo.add("SDK_INT: " + String.valueOf(Build.VERSION.SDK_INT));

		result.put("OPERATING SYSTEM", buildInfo);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		List<String> screenDensity = new ArrayList<String>();

		screenDensity.add("DENSITY: " + metrics.density);
		screenDensity.add("DENSITYDPI: " + metrics.densityDpi);
		screenDensity.add("SCALEDDENSITY: " + metrics.scaledDensity);
		screenDensity.add("XDPI: " + metrics.xdpi);
		screenDensity.add("YDPI: " + metrics.ydpi);

		result.put("DENCITY", screenDensity);

		List<String> densityReference = new ArrayList<String>();
		// These are fixed platform constants, listed as a reference to compare with the device
		// values above.
		densityReference.add(
				"DENSITY_DEFAULT: " + String.valueOf(DisplayMetrics.DENSITY_DEFAULT));
		densityReference.add(
				"DENSITY_LOW: " + String.valueOf(DisplayMetrics.DENSITY_LOW));
		densityReference.add(
				"DENSITY_MEDIUM: " + String.valueOf(DisplayMetrics.DENSITY_MEDIUM));
		densityReference.add(
				"DENSITY_HIGH: " + String.valueOf(DisplayMetrics.DENSITY_HIGH));

		result.put("DENCITY REFERENCE", densityReference);

		List<String> screenResolution = new ArrayList<String>();
		screenResolution.add("HEIGHTPIXELS: " + metrics.heightPixels);
		screenResolution.add("WIDTHPIXELS: " + metrics.widthPixels);
		result.put("SCREEN", screenResolution);

		List<String> drawableResolution = new ArrayList<String>();

		// The cast requires R.drawable.call to be a bitmap image. The two 48 lines are fixed text,
		// while the actual size comes from the decoded bitmap, so the pair shows how this device
		// scaled the resource.
		BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.call);

		int iconActualHeight = bd.getBitmap().getHeight();
		int iconActualWidth = bd.getBitmap().getWidth();
		drawableResolution.add("ICON ORIGNAL WIDTH: 48");
		drawableResolution.add("ICON ORIGNAL HEIGHT: 48");
		drawableResolution.add("ICON ACTUAL WIDTH: " + iconActualWidth);
		drawableResolution.add("ICON ACTUAL HEIGHT: " + iconActualHeight);

		result.put("DRAWABLE", drawableResolution);

		return result;
	}

	@Override
	public void onBackPressed() {
	
		try {
			// A null or unloaded ad is skipped, and super.onBackPressed runs in every case, so the
			// activity always closes.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		} catch (Exception e) {
		}

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.codesactivity_device_information);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		} catch (Exception e1) {
		}

		initInterstitial();
		expandList = (CodesAnimatedExpandableListView) findViewById(R.id.expandList);
		sections = buildInfoMap();
		// The keys are copied once so that groups can be built by index.
		groupTitles = new ArrayList<String>(sections.keySet());

		List<GroupItem> groups = new ArrayList<>();
		// Every section becomes one group, and each of its lines becomes one child row.
		for (int i = 0; i < groupTitles.size(); i++) {
			GroupItem group = new GroupItem();
			group.title = groupTitles.get(i);
			List<String> children = sections.get(groupTitles.get(i));

			for (int j = 0; j < children.size(); j++) {
				ChildItem child = new ChildItem();
				child.text = children.get(j);
				group.children.add(child);
			}

			groups.add(group);
		}

		mAdapter = new DeviceInfoAdapter(this,this);
		mAdapter.setGroups(groups);
		expandList.setAdapter(mAdapter);
		expandList.setOnGroupClickListener(new GroupClickListener(this));
		findViewById(R.id.btnback).setOnClickListener(new DeviceInfoBackListener(this));

	}

}
