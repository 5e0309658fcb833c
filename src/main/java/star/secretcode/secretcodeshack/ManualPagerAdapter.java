package star.secretcode.secretcodeshack;

import android.support.v4.a.at_2;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class ManualPagerAdapter extends at_2 {
	final CodesManualCodeActivity activity;

	public ManualPagerAdapter(final CodesManualCodeActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment a(int index) {
		Fragment fragment = new ManualCodeFragment();
		return fragment;
	}

	@Override
	public int b() {
		return activity.brands.length;
	}
}
