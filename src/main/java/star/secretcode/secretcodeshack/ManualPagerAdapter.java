/*
 * Supplies one page per entry in activity.brands; each page is a new, identical
 * ManualCodeFragment, since the brand shown comes from the global manufacturer rather than the
 * index.
 */
package star.secretcode.secretcodeshack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ManualPagerAdapter extends FragmentPagerAdapter {
	final CodesManualCodeActivity activity;

	public ManualPagerAdapter(final CodesManualCodeActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int index) {
		return new ManualCodeFragment();
	}

	@Override
	public int getCount() {
		return activity.brands.length;
	}
}
