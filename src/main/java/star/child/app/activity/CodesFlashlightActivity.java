/*
 * Blinks the camera flash at a rate chosen on a seek bar. The toggle button starts or stops
 * blinking. startBlinking opens the camera (CameraManager on Android M and later, the Camera API
 * before that) and schedules a FlashScheduleTask. That task's timer thread posts TorchToggleTask
 * to the main thread, so each period flips the torch. Those helper classes read and write the
 * blinking and torchOn flags. stopBlinking, run on back, on the off tap and in onPause, cancels
 * the timer and turns the torch off.
 */
package star.child.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;

import star.secretcode.secretcodeshack.R;

public class CodesFlashlightActivity extends Activity implements View.OnClickListener
{
	/**
	 * True while blinking should run; FlashSeekBarListener restarts blinking only when this flag
	 * is set.
	 */
	boolean 				blinking;
	/**
	 * The last torch state set by TorchToggleTask. It is reset to false when blinking stops, so
	 * the next run begins by turning the torch on.
	 */
	boolean 				torchOn;
	boolean 				flashAvailable;
	String 					cameraId;
	CameraManager   		cameraManager;
	Timer 					blinkTimer;
	ImageButton 			toggleButton;
	SeekBar 				speedBar;
	Camera 					camera;
	Camera.Parameters 		cameraParams;
	TextView 				countText;
	/**
	 * Cancels any running timer first, so a seek bar change restarts blinking at the new period
	 * instead of adding a second timer. period is both the first delay and the repeat interval in ms.
	 */
	@SuppressLint("NewApi")
	final void startBlinking(int period)
	{
		if (blinkTimer != null)
		{
			blinkTimer.cancel();
			blinkTimer = null;
		}
		blinkTimer = new Timer();
		try 
		{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
					cameraId = cameraManager.getCameraIdList()[0];
				} 
				else 
				{
					// A camera kept from an earlier start is released first, so a seek bar restart
					// does not open it a second time.
					if (camera != null) 
					{
						camera.release();
						camera = null;
					}
					camera = Camera.open();
					cameraParams = camera.getParameters();
				}
		}
		catch (Exception e) 
		{
			// No camera to drive: no timer runs, so stopBlinking has nothing to undo.
			blinkTimer.cancel();
			blinkTimer = null;
			return;
		}

		final Handler handler = new Handler();
		final Runnable torchOnOffTask = new TorchToggleTask(this);

		// The first flip comes after one full period and then one every period. Each flip runs on
		// the thread that created this handler.
		blinkTimer.schedule(new FlashScheduleTask(this, handler, torchOnOffTask), period, period);
	}
	@SuppressLint("NewApi")
	public void stopBlinking()
	{
		// Does nothing when no timer exists, so calling it twice or before any start has no
		// effect.
		if (blinkTimer != null)
		{
			blinkTimer.cancel();
			blinkTimer = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
			{
				try 
				{
					cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
					cameraId = cameraManager.getCameraIdList()[0];
					cameraManager.setTorchMode(cameraId, false);
				} 
				catch (CameraAccessException ce) 
				{
					ce.printStackTrace();
				}
			}
			else 
			{
				// On the older API the flash is switched off before the camera is released.
				cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(cameraParams);
				camera.release();   
	        }
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() 
	{
        stopBlinking();
   		super.onBackPressed();
	}
	@Override
	@SuppressLint("NewApi")
	public void onClick(View view)
	{
		switch (view.getId()) 
		{
			case R.id.btnback:

	        	onBackPressed();

	        	break;
	        	
			case R.id.btnonoff:
				
				if (!flashAvailable)
				{
				   Toast.makeText(getApplicationContext(),"Flashlight  not available...!", Toast.LENGTH_LONG).show();
				} 
				else if (!blinking)
				{
					view.setBackgroundResource(R.drawable.flashoff_press);
					int progress = speedBar.getProgress();
					// Speed 0 means one flip every 3000 ms; otherwise 3000 is divided by the
					// speed, so speed 4 gives 750 ms.
					startBlinking(progress == 0 ? 3000 : 3000 / progress);
					blinking = true;
				} 
				else
				{
					stopBlinking();
	                view.setBackgroundResource(R.drawable.flashon_unpess);
	                blinking = false;
	                torchOn = false;
				}
	        break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.codesactivity_flashlight);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		
		speedBar = (SeekBar) findViewById(R.id.seekBar);
		countText = (TextView) findViewById(R.id.tvflashcount);
		findViewById(R.id.btnback).setOnClickListener(this);
		toggleButton = (ImageButton) findViewById(R.id.btnonoff);
        toggleButton.setOnClickListener(this);
        
        // Checked once at creation; on a device without a flash, taps on the toggle only show a
        // toast.
        flashAvailable = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		speedBar.setOnSeekBarChangeListener(new FlashSeekBarListener(this));
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() 
	{
		// Stopping here also resets the button image and both flags, so the screen comes back in
		// the off state.
		stopBlinking();
		toggleButton.setBackgroundResource(R.drawable.flashon_unpess);
		blinking = false;
		torchOn = false;
		super.onPause();
	}
}
