/*
 * Keeps the tab bar in step with the pager and triggers a reload on page selection: the position
 * picks a brand from activity.brands, which becomes the global manufacturer, then a "Manual-Code"
 * broadcast makes registered fragments reload.
 */
package star.secretcode.secretcodeshack;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import star.adapter.DeviceConstants;

class ManualPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final CodesManualCodeActivity activity;

	ManualPageChangeListener(final CodesManualCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.tabHost.setSelectedNavigationItem(position);
		// position stays below brands.length, which ManualPagerAdapter uses as the page count.
		DeviceConstants.manufacturer = activity.brands[position];
		Intent intent = new Intent("Manual-Code");
		LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);
	}
}
