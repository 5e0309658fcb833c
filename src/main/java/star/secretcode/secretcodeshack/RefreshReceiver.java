/*
 * Reloads a fragment's code list on each broadcast it receives by starting a new LoadCodesTask.
 */
package star.secretcode.secretcodeshack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

class RefreshReceiver extends BroadcastReceiver {

	final ManualCodeFragment fragment;

	RefreshReceiver(ManualCodeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A fresh task each time, because an AsyncTask instance can run only once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new LoadCodesTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new LoadCodesTask(fragment).execute();
		}
	}

}
