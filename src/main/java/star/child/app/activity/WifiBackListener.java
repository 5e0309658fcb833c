/*
 * Forwards a button tap to the Wi-Fi activity's back handling.
 */
package star.child.app.activity;

import android.view.View;

class WifiBackListener implements View.OnClickListener {
	final CodesWifiActivity wifiActivity;

	WifiBackListener(CodesWifiActivity wifiActivity) {
		super();
		this.wifiActivity = wifiActivity;
	}

	public void onClick(View v) {
		
		wifiActivity.onBackPressed();
		
	}

}
