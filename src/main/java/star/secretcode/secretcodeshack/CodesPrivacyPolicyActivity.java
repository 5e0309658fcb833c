/*
 * Shows the privacy policy in a WebView. With a network connection reported by NetworkChecker it
 * loads the online page; otherwise it loads a copy bundled in the app's assets and shows a toast
 * asking the user to connect. A progress dialog is shown before each load, and here it is
 * dismissed only if loadUrl throws. Page events go to PrivacyWebViewClient, built with this
 * activity.
 */
package star.secretcode.secretcodeshack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import star.adapter.NetworkChecker;

public class CodesPrivacyPolicyActivity extends Activity {

	WebView webView;
	ImageView backButton;
	ProgressDialog progressDialog;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.codesactivity_privacy_policy);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		progressDialog = new ProgressDialog(this,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		// Being cancellable lets the user close the dialog if the page never finishes.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);

		backButton = (ImageView) findViewById(R.id.fback);
		webView = (WebView) findViewById(R.id.webView1);
		backButton.setOnClickListener(new PrivacyBackListener(this));
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebViewClient(new PrivacyWebViewClient(this,this));


		if (NetworkChecker.getInstance(getApplicationContext())
				.isNetworkAvailable(getApplicationContext())) {

			
			progressDialog.show();

			try {

				webView.loadUrl(
						"http://studio.example/Privacy_Policy.html");
			} catch (Exception e) {
				progressDialog.dismiss();
			}

		} else {

			
			progressDialog.show();

			try {

				// The bundled asset loads without a network connection.
				webView.loadUrl("file:///android_asset/Privacypolicy.html");
			} catch (Exception e) {
				progressDialog.dismiss();
			}
		
			Toast.makeText(getApplicationContext(), "Please connect to internet! ",
					Toast.LENGTH_LONG).show();
		}

	}

}
