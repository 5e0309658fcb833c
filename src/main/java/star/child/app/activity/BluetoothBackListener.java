/*
 * Routes a back-button tap on the Bluetooth screen to the activity's normal back handling.
 */
package star.child.app.activity;

import android.view.View;

class BluetoothBackListener implements View.OnClickListener
{
    final CodesBluetoothActivity activity;

    BluetoothBackListener(CodesBluetoothActivity activity)
    {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.onBackPressed();
	}
    
}
