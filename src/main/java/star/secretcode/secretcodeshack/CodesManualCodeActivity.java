/*
 * Tabbed screen of manual codes by brand. A ViewPager fed by ManualPagerAdapter sits under a
 * MaterialTabHost whose tab labels come from brands. Selecting a tab moves the pager here, while
 * page changes go to ManualPageChangeListener with this activity. Back shows the full-screen ad if
 * it has loaded, then closes.
 */
package star.secretcode.secretcodeshack;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.example.material_lib.MaterialTab;
import com.example.material_lib.MaterialTabHost;
import com.example.material_lib.MaterialTabListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class CodesManualCodeActivity extends FragmentActivity
		implements MaterialTabListener {
	MaterialTabHost tabHost;
	ViewPager pager;
	ManualPagerAdapter pagerAdapter;

	private InterstitialAd interstitialAd;
	/**
	 * Tab labels are read by index, so the pager adapter's count must not exceed these nine
	 * entries.
	 */
	String brands[] = { "SAMSUNG", "SONY", "OPPO", "HTC", "LG", "MOTOROLA",
			"NOKIA", "APPLE", "OTHER" };

	private void loadInterstitialAd() {

		try {

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);

		} catch (Exception e) {
		}

	}

	@Override
	public void onTabSelected(MaterialTab tab) {

		// Tab positions and page indices line up one to one.
		pager.setCurrentItem(tab.getPosition());

	}

	@Override
	public void onTabReselected(MaterialTab tab) {

	}

	@Override
	public void onTabUnselected(MaterialTab tab) {

	}

	@Override
	public void onBackPressed() {
		try {
			// If Back comes before loadInterstitialAd has run or succeeded, the exception is
			// caught and the activity still closes.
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

		setContentView(R.layout.codesactivity_manual_code);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		tabHost = (MaterialTabHost) findViewById(R.id.tabHost);
		pager = (ViewPager) findViewById(R.id.pager);

		try {

			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);

		} catch (Exception e) {

		}

		// init view pager
		pagerAdapter = new ManualPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new ManualPageChangeListener(this));

		// Material Tab host
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			tabHost.addTab(
					tabHost.newTab().setText(brands[i]).setTabListener(this));
		}

		findViewById(R.id.btnback).setOnClickListener(new ManualBackListener(this));

		// The full-screen ad starts loading last, after the whole screen is wired.
		loadInterstitialAd();

	}



}
