/*
 * Handles the main activity's popup menu: privacy opens the policy screen, rateus opens this app's
 * store page through a market: link, and tellfriend shares a text line ending in the package name
 * through a chooser.
 */
package star.secretcode.secretcodeshack;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final CodesMainActivity activity;

	PopupMenuItemListener(final CodesMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Intent intent;
		if (item.getItemId() == R.id.privacy) {
			intent = new Intent(activity, CodesPrivacyPolicyActivity.class);
			activity.startActivity(intent);
		} else if (item.getItemId() == R.id.rateus) {
			try {
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
				activity.startActivity(intent);
			} catch (Exception e) {
				// startActivity throws when no app handles market: links, which lands here.
				Toast.makeText(activity.getApplicationContext(), "Playstore is Not Installed...!", 2).show();
			}
		} else if (item.getItemId() == R.id.tellfriend) {
			intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, "Take a look at:");
			intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.tellafriend) + activity.getPackageName());
			intent.setType("text/plain");
			activity.startActivity(Intent.createChooser(intent, "Share using"));
		}
		// Returns true for any item, including ids that match none of the branches.
		return true;
	}
}
