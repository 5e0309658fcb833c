/*
 * One page of the manual-code pager: it inflates a RecyclerView, opens the code database if none
 * is open yet, and starts a LoadCodesTask to fill the list. While its view exists it listens for
 * the local "Manual-Code" broadcast, on which RefreshReceiver starts a new load. The brand shown
 * comes from the global DeviceConstants.manufacturer, not from the fragment.
 */
package star.secretcode.secretcodeshack;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import star.adapter.DeviceConstants;
import star.data.CodeDatabase;
import star.data.CodeSource;
import star.data.DatabaseOpener;

@SuppressLint("NewApi")
public class ManualCodeFragment extends Fragment {

	/**
	 * Given its layout manager and adapter by LoadCodesTask in onPostExecute.
	 */
	RecyclerView recyclerView;
	static CodeSource dataSource;
	private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View allcodeView = inflater.inflate(R.layout.frag_manualcode, null);
		recyclerView = (RecyclerView) allcodeView.findViewById(R.id.recyclerView);

		// Rewritten on every view creation; the path sits under this app's folder in external
		// storage.
		DeviceConstants.databasePath = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getActivity().getPackageName() + "/Hiddencode.db";
		// Static, so all fragments and LoadCodesTask share the source that the first fragment opens.
		if (dataSource == null) {
			dataSource = new CodeDatabase(new DatabaseOpener(getActivity()).open());
		}

		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("Manual-Code"));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// From Honeycomb on, the thread pool lets loads from several pages run in parallel
			// instead of one at a time.
			new LoadCodesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new LoadCodesTask(this).execute();
		}
		return allcodeView;
	}

	@Override
	public void onDestroyView() {
		// Registered again when the view is created again.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
		super.onDestroyView();
	}
}
