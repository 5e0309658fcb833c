/*
 * Click handler that makes a view act as a back button, forwarding each click to the auto-search
 * activity's onBackPressed.
 */
package star.secretcode.secretcodeshack;

import android.view.View;

class AutoSearchBackListener implements View.OnClickListener {

	final CodesAutoSearchActivity activity;

	AutoSearchBackListener(CodesAutoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
