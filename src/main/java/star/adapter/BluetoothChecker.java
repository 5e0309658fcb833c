package star.adapter;

import android.bluetooth.BluetoothAdapter;

public class BluetoothChecker 
{
	private static boolean 	bluetoothDisabled = false;

	/**
	 * True when the default adapter is off or missing; the result is also kept in a static field.
	 */
	public static boolean isBluetoothDisabled()
	{	
		BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
		if (myDevice == null || !myDevice.isEnabled()) 
		{
			System.out.println("Bluetooth is Disable...");
			bluetoothDisabled=true;

		}
		else if (myDevice.isEnabled()) 
		{
			System.out.println(myDevice.getName() + " : " + myDevice.getAddress());
			bluetoothDisabled=false;
		}
		return bluetoothDisabled;
	}

}
