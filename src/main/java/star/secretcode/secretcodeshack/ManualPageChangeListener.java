package star.secretcode.secretcodeshack;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.dl;

import star.adapter.DeviceConstants;

class ManualPageChangeListener extends dl {
	final CodesManualCodeActivity activity;

	ManualPageChangeListener(final CodesManualCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		activity.tabHost.setSelectedNavigationItem(position);
		DeviceConstants.manufacturer = activity.brands[position];
		Intent intent = new Intent("Manual-Code");
		LocalBroadcastManager.getInstance(activity.getApplicationContext()).a(intent);
	}
}
