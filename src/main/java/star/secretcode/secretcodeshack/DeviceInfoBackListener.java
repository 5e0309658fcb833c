/*
 * Click handler for a back button: every click calls the owning activity's onBackPressed.
 */
package star.secretcode.secretcodeshack;

import android.view.View;

class DeviceInfoBackListener implements View.OnClickListener {
	final CodesDeviceInformationActivity activity;

	DeviceInfoBackListener(final CodesDeviceInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
