/*
 * Refreshes the Wi-Fi activity when a received broadcast carries network info of the Wi-Fi type.
 * It first updates the connection details, then the configured network list.
 */
package star.child.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

class WifiStateReceiver extends BroadcastReceiver {
	final CodesWifiActivity wifiActivity;

	WifiStateReceiver(CodesWifiActivity activity) {
		super();
		this.wifiActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
		int type = info.getType();
		
		// Network info of any other type leaves the screen unchanged.
		if (type == ConnectivityManager.TYPE_WIFI) {
			
			wifiActivity.updateWifiInfo();
			wifiActivity.showConfiguredNetworks();
		
		}
		
		
	}
}
