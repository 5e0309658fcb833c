/*
 * Drives the vibrator from four buttons: back, stop, a repeating short pattern and a near-constant
 * buzz. Each start first cancels the running pattern, so only one pattern plays at a time.
 */
package star.child.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import star.secretcode.secretcodeshack.R;

public class CodesVibrationActivity extends Activity implements View.OnClickListener
{
	Vibrator 	vibrator;
	@Override
	public void onClick(View view) 
	{
		switch(view.getId()) 
		{
		
        case R.id.btnback:
        	
        	onBackPressed();
        	break;
        	
        case R.id.btnstop:
        	
        	vibrator.cancel();
			break;
        	
        case R.id.btnrepetation:
        	
			vibrator.cancel();
			// Times alternate off and on in ms: wait 0, buzz 300, pause 200, buzz 300, pause 500.
			// Repeat index 0 loops from the start until cancelled.
			vibrator.vibrate(new  long[] { 0, 300, 200, 300, 500 }, 0);
			break;
			
        case R.id.btncontinuous:
			vibrator.cancel();
			// Each step lasts 99999999 ms, about 27.8 hours, so in practice the motor stays on.
			vibrator.vibrate(new  long[] { 0, 99999999, 99999999, 99999999, 99999999 }, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.codesactivity_vibration);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
	    findViewById(R.id.btnback).setOnClickListener(this);
	    findViewById(R.id.btncontinuous).setOnClickListener(this);
	    findViewById(R.id.btnrepetation).setOnClickListener(this);
	    findViewById(R.id.btnstop).setOnClickListener(this);
	    vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Override
	protected void onDestroy()
	{
		// A repeating pattern runs until cancelled, so leaving the screen stops it.
		vibrator.cancel();
		super.onDestroy();
	}
}
