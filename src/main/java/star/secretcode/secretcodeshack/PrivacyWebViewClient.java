/*
 * WebView callbacks for the privacy page: the activity's progress dialog is dismissed once a page
 * finishes loading, and load errors are shown as a short toast with the error description.
 */
package star.secretcode.secretcodeshack;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {

	final CodesPrivacyPolicyActivity activity;

	/**
	 * Context for the error toast, kept apart from activity, whose progressDialog is used.
	 */
	private final Activity hostActivity;

	PrivacyWebViewClient(CodesPrivacyPolicyActivity activity, Activity hostActivity) {
		this.activity = activity;
		this.hostActivity = hostActivity;
	}

	public void onPageFinished(WebView view, String url) {
		activity.progressDialog.dismiss();
		super.onPageFinished(view, url);
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(hostActivity, description, Toast.LENGTH_SHORT).show();
	}

}
