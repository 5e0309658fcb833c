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
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) 
		{
			System.out.println("Bluetooth is Disable...");
			bluetoothDisabled=true;

		}
		else if (bluetoothAdapter.isEnabled()) 
		{
			System.out.println(bluetoothAdapter.getName() + " : " + bluetoothAdapter.getAddress());
			bluetoothDisabled=false;
		}
		return bluetoothDisabled;
	}

}
