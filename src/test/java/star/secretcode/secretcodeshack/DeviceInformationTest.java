/*
 * Opens the device information screen and checks its expandable list. The list must start with six
 * collapsed groups. One tap on the DRAWABLE group must expand it to show four children, and a
 * second tap must collapse it again.
 */
package star.secretcode.secretcodeshack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import star.adapter.CodesAnimatedExpandableListView;

@RunWith(RobolectricTestRunner.class)
public class DeviceInformationTest {

	/**
	 * Renders a fresh view for a flat position and reads its title. The list's adapter flattens
	 * groups and expanded children into one sequence of rows.
	 */
	static String rowText(ListAdapter rows, int flatPosition, CodesAnimatedExpandableListView list) {
		return ((TextView) rows.getView(flatPosition, null, list).findViewById(R.id.textTitle)).getText()
				.toString();
	}

	@Test
	public void showsSixGroupsAndATapExpandsThenCollapsesOne() {
		CodesDeviceInformationActivity activity = Robolectric.setupActivity(CodesDeviceInformationActivity.class);
		CodesAnimatedExpandableListView list = activity.expandList;
		ListAdapter rows = list.getAdapter();
		assertEquals(6, rows.getCount());
		// The flat position equals the group index only because every group is still collapsed.
		int drawable = activity.groupTitles.indexOf("DRAWABLE");
		assertEquals("DRAWABLE", rowText(rows, drawable, list));

		list.performItemClick(list.getChildAt(drawable), drawable, drawable);

		assertTrue(list.isGroupExpanded(drawable));
		// 6 groups plus 4 children.
		assertEquals(10, rows.getCount());
		// drawable + 3 is the group's third child: after the group row come children 0, 1 and 2.
		assertEquals("ICON ACTUAL WIDTH: 48", rowText(rows, drawable + 3, list));

		list.performItemClick(list.getChildAt(drawable), drawable, drawable);

		assertFalse(list.isGroupExpanded(drawable));
		assertEquals(6, rows.getCount());
	}
}
