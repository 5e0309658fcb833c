/*
 * When run, opens the main screen and finishes the splash activity, so back does not return to it.
 */
package star.secretcode.secretcodeshack;

import android.content.Intent;

class SplashNavigator implements Runnable {

	final CodesSplashActivity activity;

	SplashNavigator(CodesSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, CodesMainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
