package star.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The device-information list; a group tap expands or collapses the group through these calls.
 */
public class CodesAnimatedExpandableListView extends ExpandableListView {

	public CodesAnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean expandGroupAt(int groupPosition) {
		return expandGroup(groupPosition);
	}

	public boolean collapseGroupAt(int groupPosition) {
		return collapseGroup(groupPosition);
	}
}
