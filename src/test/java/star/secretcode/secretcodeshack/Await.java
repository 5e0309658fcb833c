/*
 * until alternates between running the main looper's pending work and checking a condition, so
 * results posted back from background threads arrive before each check. rows and row skip layout:
 * they create and bind a holder for each adapter position directly, so every row is read whether
 * it would be on screen or not.
 */
package star.secretcode.secretcodeshack;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Waits for the app's background tasks, and reads the rows a code list shows. */
public final class Await {

	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// The looper is idled first, so work posted since the last poll runs before the
			// condition is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The deadline is 10 s after the call. An exception from the condition itself
			// propagates at once.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 10 s");
			}
			// The sleep gives background threads real time to finish between polls.
			Thread.sleep(20);
		}
	}

	/** Binds every row of the list's adapter and returns it, as "title=code" per row. */
	static List<String> rows(RecyclerView list) {
		List<String> rows = new ArrayList<String>();
		RecyclerView.Adapter adapter = list.getAdapter();
		// A null adapter yields an empty list.
		for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
			RecyclerView.ViewHolder holder = row(list, i);
			rows.add(((TextView) holder.itemView.findViewById(R.id.tvtitle)).getText() + "="
					+ ((TextView) holder.itemView.findViewById(R.id.tvcode)).getText());
		}
		return rows;
	}

	@SuppressWarnings("unchecked")
	static RecyclerView.ViewHolder row(RecyclerView list, int position) {
		// View type 0 is used for every row, and each call makes a fresh holder, so nothing is
		// recycled between rows.
		RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
		list.getAdapter().onBindViewHolder(holder, position);
		return holder;
	}
}
