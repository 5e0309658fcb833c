/*
 * Fills a full-screen page of battery views from charge broadcasts. Three lookup helpers turn
 * BatteryManager codes into readable words. The text views are package-visible so that
 * BatteryReceiver can write to them directly.
 */
package star.child.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import star.secretcode.secretcodeshack.R;

/**
 * Shows battery details; values arrive through BatteryReceiver, registered in onCreate for
 * ACTION_BATTERY_CHANGED and unregistered in onDestroy.
 */
public class CodesBatteryActivity extends Activity
{
	TextView 		levelView;
	TextView 		technologyView;
	TextView 		plugView;
	TextView 		healthView;
	TextView 		statusView;
	TextView 		voltageView;
	TextView 		temperatureView;
	TextView 		bundleView;
	/**
	 * The receiver is created together with the activity, so the same object is registered in
	 * onCreate and unregistered in onDestroy; unregistering a different instance would fail.
	 */
	private BroadcastReceiver 	batteryReceiver = new BatteryReceiver(this);
	
	/**
	 * Any plug code other than AC or USB, including the receiver's -1 default for a missing extra,
	 * yields "Unknown".
	 */
	final String getPlugType(int plug)
	{
		String plugType = "Unknown";
		switch (plug)
		{
		case BatteryManager.BATTERY_PLUGGED_AC:
			plugType = "AC";
			break;
		case BatteryManager.BATTERY_PLUGGED_USB:
			plugType = "USB";
			break;
		}
		return plugType;
	}

	private void registerBatteryReceiver()
	{
		// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state soon
		// after registering, without waiting for a change.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	/**
	 * Codes that have no case here, such as the receiver's 0 default, map to "Unknown".
	 */
	final String getHealthName(int health)
	{
		String healthName = "Unknown";
		switch (health)
		{
		case BatteryManager.BATTERY_HEALTH_GOOD:
			healthName = "Good";
			break;
		case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			healthName = "Over Heat";
			break;
		case BatteryManager.BATTERY_HEALTH_DEAD:
			healthName = "Dead";
			break;
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			healthName = "Over Voltage";
			break;
		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			healthName = "Failure";
			break;
		}
		return healthName;
	}

	/**
	 * Works like the health mapping: unmatched codes, including the 0 that a missing extra gives,
	 * read "Unknown".
	 */
	final String getStatusName(int status)
	{
		String statusName = "Unknown";
		switch (status)
		{

		case BatteryManager.BATTERY_STATUS_CHARGING:
			statusName = "Charging";
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			statusName = "Discharging";
			break;
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			statusName = "Not Charging";
			break;
		case BatteryManager.BATTERY_STATUS_FULL:
			statusName = "Full";
			break;
		}
		return statusName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.codesactivity_battery);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		levelView = (TextView) findViewById(R.id.tvlevel);
		technologyView = (TextView) findViewById(R.id.tvtech);
		plugView = (TextView) findViewById(R.id.tvplug);
		healthView = (TextView) findViewById(R.id.tvhealth);
		statusView = (TextView) findViewById(R.id.tvstatus);
		voltageView = (TextView) findViewById(R.id.tvvoltage);
		temperatureView = (TextView) findViewById(R.id.tvtemp);
		bundleView = (TextView) findViewById(R.id.tvbundle);
		// Registered only after every view is looked up, since the receiver writes to all of them.
		registerBatteryReceiver();
		findViewById(R.id.btnback).setOnClickListener(new BatteryBackListener(this));

	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}

}
