/*
 * Finds the dial codes that installed apps register, in the background, and lists them in the
 * activity's RecyclerView. onPreExecute shows a loading indicator; doInBackground reads each
 * installed package's compiled AndroidManifest.xml and appends an AppInfoItem to activity.appList
 * for every data tag using the android_secret_code scheme; onPostExecute builds the list adapter
 * and hides the indicator. The label resource ids from the last application, receiver and
 * intent-filter tags seen are kept in activity fields and handed to loadLabel when a code is
 * found.
 */
package star.secretcode.secretcodeshack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import star.adapter.AppInfoItem;
import star.adapter.CodeListAdapter;

public class PackageSearchTask extends AsyncTask<Void, Void, Void> {

	final CodesAutoSearchActivity activity;

	public PackageSearchTask(CodesAutoSearchActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi") protected Void scanInstalledPackages(Void... params) {
		final PackageManager packageManager = activity.getPackageManager();

		for (PackageInfo packageInfo : packageManager.getInstalledPackages(PackageManager.GET_INTENT_FILTERS)) {
			XmlResourceParser parser = null;
			try {
				// A context for the other package gives access to its assets, from which its
				// binary manifest is opened as XML.
				final Context packageContext = activity.getApplicationContext()
						.createPackageContext(packageInfo.packageName, 0);
				final AssetManager assets = packageContext.getAssets();
				parser = assets
						.openXmlResourceParser("AndroidManifest.xml");
				// walk the manifest looking for android_secret_code data entries
				for (int eventType; (eventType = parser.next()) != XmlResourceParser.END_DOCUMENT;) {
					if (eventType != XmlResourceParser.START_TAG) {
						continue;
					}
					final String tagName = parser.getName();
					// Manifest nesting puts application, receiver and intent-filter tags before
					// the data tags inside them, so the label fields already hold those tags' ids
					// when a code is found; a missing label attribute gives 0.
					if (tagName.equals("data")) {
						if ("android_secret_code".equals(parser.getAttributeValue(
								"http://schemas.android.com/apk/res/android", "scheme"))) {
							// The host attribute is wrapped in the dialer format, so a host of
							// 4636 becomes *#*#4636#*#*.
							final String dialCode = "*#*#"
									+ parser.getAttributeValue(
											"http://schemas.android.com/apk/res/android", "host")
									+ "#*#*";
							final String appName = CodesAutoSearchActivity.loadLabel(packageInfo,
									packageManager, activity.applicationLabelRes, activity.receiverLabelRes,
									activity.intentFilterLabelRes);
							final AppInfoItem item = new AppInfoItem();
							item.setCode(dialCode);
							item.setAppName(appName);
							activity.appList.add(item);
						} else {
							// any other data scheme is skipped, and the scan goes on with the next tag
							continue;
						}
					} else if (tagName.equals("application")) {
						activity.applicationLabelRes = parser.getAttributeResourceValue(
								"http://schemas.android.com/apk/res/android", "label", 0);
					}

					else if (tagName.equals("receiver")) {
						activity.receiverLabelRes = parser.getAttributeResourceValue(
								"http://schemas.android.com/apk/res/android", "label", 0);
					}

					else if (tagName.equals("intent-filter")) {
						activity.intentFilterLabelRes = parser.getAttributeResourceValue(
								"http://schemas.android.com/apk/res/android", "label", 0);
					}
				}

			} catch (PackageManager.NameNotFoundException e) {
				// A failure in one package is only logged; the loop moves on to the next package.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} finally {
				// Runs after success or any caught exception, so each opened parser is released.
				if (parser != null) {
					parser.close();
				}
			}
		}
		return null;
	}

	/**
	 * Runs on the main thread after the scan, so appList is complete when the adapter is built.
	 */
	protected void showResults(Void v) {
		super.onPostExecute(v);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
		activity.recyclerView.setLayoutManager(layoutManager);
		RecyclerView.Adapter adapter = new CodeListAdapter(activity.getApplicationContext(),
				activity.appList);
		activity.recyclerView.setAdapter(adapter);
		activity.loadingIndicator.hide();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return scanInstalledPackages(params);
	}

	@Override
	protected void onPostExecute(Void v) {
		showResults(v);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Looks up and shows the indicator on the main thread before the scan starts; showResults
		// hides it.
		activity.loadingIndicator = (AVLoadingIndicatorView) activity.findViewById(R.id.loading);
		activity.loadingIndicator.setIndicator("BallGridPulseIndicator");
		activity.loadingIndicator.show();

	}
}
