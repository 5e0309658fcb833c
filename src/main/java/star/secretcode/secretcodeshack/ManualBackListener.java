/*
 * Back-button click handler; each click calls onBackPressed on the manual-code activity it was
 * given.
 */
package star.secretcode.secretcodeshack;

import android.view.View;

class ManualBackListener implements View.OnClickListener {

	final CodesManualCodeActivity activity;

	ManualBackListener(CodesManualCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
