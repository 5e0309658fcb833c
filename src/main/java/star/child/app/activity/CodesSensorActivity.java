/*
 * Shows a full-screen GravityBubbleView and keeps the screen bright while it is in front. onResume
 * acquires the wake lock before sensing starts, and onPause stops sensing and releases the lock,
 * so the two calls stay paired through each visible period. An interstitial ad is loaded at
 * creation and shown on back if it has finished loading.
 */
package star.child.app.activity;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.Display;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import star.secretcode.secretcodeshack.R;

public class CodesSensorActivity extends Activity
{
    private PowerManager 					powerManager;
    private WindowManager 					windowManager;
    private InterstitialAd 					interstitialAd;
    Display 								display;
    SensorManager 							sensorManager;
    private WakeLock 						wakeLock;
    private GravityBubbleView 				sensorView;

    /**
     * Any failure while building or loading the ad is swallowed so the screen still works, and the
     * catch in onBackPressed covers an ad that never loaded.
     */
    private void loadInterstitialAd()
    {
    	try
    	{
    		interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.full));
            AdRequest adRequest= new AdRequest.Builder()
               .build();
            interstitialAd.loadAd(adRequest);        
    	}
    	catch(Exception e){
    	}
    }
    private void initServices()
    {
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        display = windowManager.getDefaultDisplay();
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while it is held; the
        // class name serves as the lock's tag.
        wakeLock=powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
    }

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		
		try
		{
			if (interstitialAd.isLoaded())
			{
				interstitialAd.show();
			}
		}
		catch (Exception e) 
		{
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Services are set up first because the wake lock must exist before onResume acquires it.
		initServices();
		sensorView = new GravityBubbleView(this, this);
		sensorView.setBackgroundResource(R.color.black);
		setContentView(sensorView);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		loadInterstitialAd();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			// The home option closes the screen without going through onBackPressed, so no ad is
			// shown.
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		sensorView.stopSensing();
		wakeLock.release();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		wakeLock.acquire();
		sensorView.startSensing();
	}
}
