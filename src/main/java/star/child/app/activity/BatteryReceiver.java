/*
 * Turns each battery broadcast into text on CodesBatteryActivity's views. Plug, health and status
 * codes are mapped to names through the activity's helper methods.
 */
package star.child.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;

class BatteryReceiver extends BroadcastReceiver
{
	final CodesBatteryActivity activity;

	BatteryReceiver(CodesBatteryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
		String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
		int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
		int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
		// The full extras bundle is always logged, and when a battery is present it is also shown
		// raw.
		Bundle bundleContent = intent.getExtras();
		Log.i("BatteryLevel", bundleContent.toString());
		int percent = 0;

		if (present) {
			// Percent uses integer division and stays 0 when level or scale is missing; level 91
			// on scale 200 gives 9100 / 200 = 45.
			if (level >= 0 && scale > 0) {
				percent = (level * 100) / scale;
			}

			activity.levelView.setText("" + percent);
			activity.technologyView.setText("" + technology);
			activity.plugView.setText("" + activity.getPlugType(plugged));
			activity.healthView.setText("" + activity.getHealthName(health));
			activity.statusView.setText("" + activity.getStatusName(status));
			activity.voltageView.setText("" + voltage);
			activity.temperatureView.setText("" + temperature);
			activity.bundleView.setText("" + bundleContent.toString());
		} 
		else 
		{
			// When no battery is present only the level view changes, and the other views keep
			// their earlier text.
			activity.levelView.setText("Batterytest not present!!!");
		}
	}
}
