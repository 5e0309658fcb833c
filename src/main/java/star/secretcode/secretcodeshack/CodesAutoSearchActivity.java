/*
 * Screen that lists installed apps found by a background package search. onCreate sets the layout,
 * goes full screen, loads a banner ad, creates the empty appList, and starts PackageSearchTask
 * with this activity. The back button is wired to its own listener. loadLabel is a static helper
 * that chooses which label resource to read from a package.
 */
package star.secretcode.secretcodeshack;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import star.adapter.AppInfoItem;

public class CodesAutoSearchActivity extends Activity {

	RecyclerView recyclerView;
	AVLoadingIndicatorView loadingIndicator;

	ArrayList<AppInfoItem> appList;

	/**
	 * Label resource ids; zero means the label is not set.
	 */
	int applicationLabelRes = 0;
	int receiverLabelRes = 0;
	int intentFilterLabelRes = 0;

	  // Uses the intent-filter label if set, else the receiver label if set, else the application label
	  static String loadLabel(final PackageInfo packageInfo,
	            final PackageManager pm,
	            final int applicationLabelRes,
	            final int receiverLabelRes,
	            final int intentFilterLabelRes) {
	        // For example, intentFilterLabelRes 0 and receiverLabelRes 5 read resource 5.
	        // String.valueOf turns a null text into the string "null".
	        String label = null;
	        if (intentFilterLabelRes == 0) {
	            if (receiverLabelRes != 0) {
	                label = String.valueOf(pm.getText(packageInfo.packageName, receiverLabelRes, packageInfo.applicationInfo));
	            } else {
	                label = String.valueOf(pm.getText(packageInfo.packageName, applicationLabelRes, packageInfo.applicationInfo));
	            }
	        } else {
	            label = String.valueOf(pm.getText(packageInfo.packageName, intentFilterLabelRes, packageInfo.applicationInfo));
	        }

	        return label;
	    }

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.codesactivity_auto_search);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Ad failures are swallowed so the screen still opens.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		} catch (Exception e1) {
		}

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

		// The list exists before the search task is started.
		appList = new ArrayList<>();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			PackageSearchTask packageSearchTask = new PackageSearchTask(this);
			// On Honeycomb and later the task runs on the thread-pool executor, so it runs in
			// parallel with other tasks instead of queuing on the default serial executor.
			packageSearchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		} else {

			PackageSearchTask packageSearchTask = new PackageSearchTask(this);
			packageSearchTask.execute();

		}

		findViewById(R.id.btnback).setOnClickListener(new AutoSearchBackListener(this));

	
	}

}
