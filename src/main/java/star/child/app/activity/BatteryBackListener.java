/*
 * Routes a back-button tap on the battery screen to the activity's normal back handling.
 */
package star.child.app.activity;

import android.view.View;

class BatteryBackListener implements View.OnClickListener
{
    final CodesBatteryActivity activity;

    BatteryBackListener(CodesBatteryActivity activity)
    {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.onBackPressed();
	}
    
}
