/*
 * Shows the Wi-Fi link on a full-screen page. updateWifiInfo reads the connection state and
 * WifiInfo into the text views once in onCreate. A WifiStateReceiver is registered for
 * connectivity changes and kept in a field so that onDestroy can unregister the same object. When
 * Wi-Fi is not connected the link fields read "---", while the MAC address is shown in either
 * case.
 */
package star.child.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import java.util.List;

import star.secretcode.secretcodeshack.R;

public class CodesWifiActivity extends Activity
{
	TextView 		statusText;
	TextView 		ipText;
	TextView 		ssidText;
	TextView 		bssidText;
	TextView 		linkSpeedText;
	TextView 		rssiText;
	TextView 		macText;
	TextView 		configText;
	private BroadcastReceiver 		wifiReceiver = new WifiStateReceiver(this);
	final void updateWifiInfo()
	{
		NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		WifiManager 		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo 			wifiInfo = wifiManager.getConnectionInfo();
		macText.setText(wifiInfo.getMacAddress());

		if (networkInfo.isConnected())
		{
			String ip = formatIpAddress(wifiInfo.getIpAddress());
			
			statusText.setText("--Connected--");
			ipText.setText(ip);
			ssidText.setText(wifiInfo.getSSID());
			bssidText.setText(wifiInfo.getBSSID());
			// The unit text comes from WifiInfo.LINK_SPEED_UNITS, so a speed of 72 reads as "72
			// Mbps".
			linkSpeedText.setText(String.valueOf(wifiInfo.getLinkSpeed()) + " "+ WifiInfo.LINK_SPEED_UNITS);
			rssiText.setText(String.valueOf(wifiInfo.getRssi()));
		} 
		else 
		{
			statusText.setText("--Dis-Connected--");
			ipText.setText("---");
			ssidText.setText("---");
			bssidText.setText("---");
			linkSpeedText.setText("---");
			rssiText.setText("---");
		}

	}
	public String formatIpAddress(int ipAddress)
	{
		return (ipAddress & 0xff) + "." + ((ipAddress >> 8) & 0xff)+ "." + ((ipAddress >> 16) & 0xff)+ "." + ((ipAddress >> 24) & 0xff);
	}
	/**
	 * Lists the toString of every saved network, separated by blank lines, but only while Wi-Fi is
	 * connected; otherwise configText keeps its current text.
	 */
	public void showConfiguredNetworks() {
		
		NetworkInfo networkInfo = ((ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		if (networkInfo.isConnected()) 
		{
			WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
			String result="";
			for (WifiConfiguration config : configs) 
			{
				result=result+"------>\t"+config.toString()+"\n\n\n";
			}
			configText.setText(result);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.codesactivity_wifi);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		statusText = (TextView) findViewById(R.id.tvstatus);
		ipText = (TextView) findViewById(R.id.tvip);
		ssidText = (TextView) findViewById(R.id.tvssid);
		bssidText = (TextView) findViewById(R.id.tvbssid);
		linkSpeedText = (TextView) findViewById(R.id.tvlink);
		rssiText = (TextView) findViewById(R.id.tvrssi);
		macText = (TextView) findViewById(R.id.tvmac);
		configText = (TextView) findViewById(R.id.tvconfig);
		// The views are filled once before the receiver is registered, so the page shows values
		// before any connectivity broadcast arrives.
		updateWifiInfo();
		registerReceiver(wifiReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		findViewById(R.id.btnback).setOnClickListener(new WifiBackListener(this));
	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(wifiReceiver);
		super.onDestroy();
	}
}
