package star.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * Expandable list adapter whose subclasses give each group's child count and child views through
 * getChildItemCount and getChildItemView.
 */
public abstract class ExpandableItemAdapter extends BaseExpandableListAdapter {

	public abstract int getChildItemCount(int groupPosition);

	public abstract View getChildItemView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent);

	@Override
	public final int getChildrenCount(int groupPosition) {
		return getChildItemCount(groupPosition);
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		return getChildItemView(groupPosition, childPosition, isLastChild, convertView, parent);
	}
}
