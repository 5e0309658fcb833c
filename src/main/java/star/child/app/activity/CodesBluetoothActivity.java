/*
 * Shows the default Bluetooth adapter's description, name, address and paired devices on a
 * full-screen page. onCreate looks up the views and fills them once. If an adapter exists but is
 * off, it then asks the system to turn it on. When that request returns, onActivityResult clears
 * every view and fills them again.
 */
package star.child.app.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Set;

import star.adapter.BluetoothChecker;
import star.secretcode.secretcodeshack.R;

public class CodesBluetoothActivity extends Activity
{
	private BluetoothAdapter 	bluetoothAdapter;
	TextView           			adapterText;
	TextView           			nameText;
	TextView           			addressText;
	TextView           			discoveryText;
	TextView           			pairedText;

	/**
	 * This method also stores the adapter in the field that onCreate tests afterwards, so it must
	 * run before that check.
	 */
	private void refreshBluetoothInfo()
	{
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Check for Bluetooth support in the first place
		if (bluetoothAdapter == null) 
		{
			Toast.makeText(this, "Bluetooth NOT supported. Aborting.", Toast.LENGTH_LONG).show();
			// Returning early leaves the views empty and the field null, which also keeps onCreate
			// from asking to enable Bluetooth.
			return;
		}

		adapterText.setText(bluetoothAdapter.toString());
		nameText.setText(bluetoothAdapter.getName());
		addressText.setText(bluetoothAdapter.getAddress());

		discoveryText.setText("Starting discovery...");
		bluetoothAdapter.startDiscovery();
		discoveryText.setText("Done with discovery...");
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

		// append adds to the existing text, so the list keeps growing unless the view is cleared
		// first, as onActivityResult does.
		for (BluetoothDevice device : pairedDevices)
		{
			pairedText.append("\nName: "+ device.getName() + "  Address: "+ device.getAddress());
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
        super.onActivityResult(requestCode, resultCode, data);
            // The views are cleared whatever resultCode says, so a declined request still
            // refreshes the page.
            adapterText.setText("");
            nameText.setText("");
            addressText.setText("");
            discoveryText.setText("");
            pairedText.setText("");
            refreshBluetoothInfo();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.codesactivity_bluetooth);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		
		adapterText = (TextView)findViewById(R.id.tvadpt); 		
		nameText = (TextView)findViewById(R.id.tvname);			
		addressText = (TextView)findViewById(R.id.tvadd);		
		discoveryText = (TextView)findViewById(R.id.tvdisc);
		pairedText = (TextView)findViewById(R.id.tvpair);
		
		refreshBluetoothInfo();
		
		 if(bluetoothAdapter != null && BluetoothChecker.isBluetoothDisabled())
	      {
	        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
	        // The request code 12 is not checked when the result comes back.
	        startActivityForResult(intent, 12);
	      }
		 findViewById(R.id.btnback).setOnClickListener(new BluetoothBackListener(this));
	}
}
