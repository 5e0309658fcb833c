/*
 * Loads the codes for the current manufacturer off the main thread, then shows them in a
 * fragment's RecyclerView. doInBackground queries the data source and stores the list in results;
 * onPostExecute then builds a fresh layout manager and CodeListAdapter on the main thread from
 * that list.
 */
package star.secretcode.secretcodeshack;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import star.adapter.AppInfoItem;
import star.adapter.CodeListAdapter;
import star.adapter.DeviceConstants;

public class LoadCodesTask extends AsyncTask<Void, Void, Void> {

	final ManualCodeFragment fragment;
	ArrayList<AppInfoItem> results;

	public LoadCodesTask(ManualCodeFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi") protected Void loadCodesInBackground(Void... params) {
		// Capitalizes the manufacturer before the lookup, so "gENERIC" becomes "Generic"; an empty
		// value makes substring throw.
		String manufacturer = DeviceConstants.manufacturer.substring(0, 1).toUpperCase()
				+ DeviceConstants.manufacturer.substring(1).toLowerCase();
		// Reads the static dataSource that all fragments share.
		results = ManualCodeFragment.dataSource.getCodesByBrand(manufacturer);
		return null;
	}

	protected void showResults(Void v) {
		super.onPostExecute(v);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
		fragment.recyclerView.setLayoutManager(layoutManager);
		// results was written on the background thread and is read here only after that work has
		// finished.
		RecyclerView.Adapter adapter = new CodeListAdapter(fragment.getActivity(), results);
		fragment.recyclerView.setAdapter(adapter);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadCodesInBackground(params);
	}

	@Override
	protected void onPostExecute(Void v) {
		showResults(v);
	}

}
