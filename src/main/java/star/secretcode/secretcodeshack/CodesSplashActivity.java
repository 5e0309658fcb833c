/*
 * Launch screen that waits for storage permission. onCreate checks both external-storage read and
 * write permission. When both are held, it posts SplashNavigator to run after 3000 ms. Otherwise
 * it requests both with code 201, and onRequestPermissionsResult either schedules the same
 * navigation or shows a toast and finishes. Back cancels the pending runnable and finishes.
 */
package star.secretcode.secretcodeshack;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

public class CodesSplashActivity extends AppCompatActivity {

	/**
	 * Created with the activity, so it posts to the thread that built the activity.
	 */
	Handler handler = new Handler();
	Runnable timeoutRunnable = new SplashNavigator(this);

	public void scheduleNext() {

		handler.postDelayed(timeoutRunnable, 3000);
	}



	@SuppressLint("InlinedApi")
	boolean checkPermissions() {

		boolean result = true;

		boolean writeResult = ContextCompat.checkSelfPermission(CodesSplashActivity.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

		boolean readResult = ContextCompat.checkSelfPermission(CodesSplashActivity.this,
				Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

		// Below Android M these permissions come with installation, so runtime requests are made
		// only from M onward.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& (writeResult || readResult)) {

			result = false;

			ActivityCompat.requestPermissions(CodesSplashActivity.this, new String[] {
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE }, 201);

		}

		return result;

	}

	public void onBackPressed() {

		try {

			// Removing the callback keeps the navigator from running after the splash has
			// finished.
			handler.removeCallbacks(timeoutRunnable);
		} catch (Exception e) {

		}

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.codesactivity_splash);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getSupportActionBar().hide();

		boolean permissionsGranted = checkPermissions();
		if (permissionsGranted) {

			scheduleNext();

		}
	

	}


	@SuppressLint("Override")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {

		switch (requestCode) {
		// 201 is the request code passed to requestPermissions in checkPermissions.
		case 201: {
			// If request is cancelled, the result arrays are empty.
			boolean granted = false;

			// Both results must be granted. Entries follow the request order, write first and then
			// read.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {

				granted = true;

				scheduleNext();

			}

			if (!granted) {

				// A denial or a cancelled request ends the splash without navigating.
				Toast.makeText(CodesSplashActivity.this, "Premission not granted",
						Toast.LENGTH_SHORT).show();
				finish();
				
			}

			return;
		}

		}
	}

}
