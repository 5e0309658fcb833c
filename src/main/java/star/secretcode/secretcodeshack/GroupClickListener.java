/*
 * Toggles a group on header click: collapses it if the activity's expandList reports it expanded,
 * otherwise expands it.
 */
package star.secretcode.secretcodeshack;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

	final CodesDeviceInformationActivity activity;

	GroupClickListener(CodesDeviceInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

		if (activity.expandList.isGroupExpanded(groupPosition)) {
			activity.expandList.collapseGroupAt(groupPosition);
		} else {
			activity.expandList.expandGroupAt(groupPosition);
		}
		// Returning true marks the click handled, so the ExpandableListView does not run its own
		// toggle as well.
		return true;
	}
}
