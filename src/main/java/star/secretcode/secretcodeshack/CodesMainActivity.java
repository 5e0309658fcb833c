/*
 * Home menu. onCreate goes full screen and sends clicks from four feature buttons and the policy
 * button to onClick, which switches on the view id. Each feature button starts its own screen:
 * manual codes, device test, automatic search or device information. The policy button opens a
 * popup menu anchored to itself, and its item clicks go to PopupMenuItemListener.
 */
package star.secretcode.secretcodeshack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupMenu;

public class CodesMainActivity extends Activity implements View.OnClickListener {

	ImageButton policyButton;
	/**
	 * One shared field that every navigation click overwrites.
	 */
	Intent launchIntent;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnmanual:

			launchIntent = new Intent(getApplicationContext(), CodesManualCodeActivity.class);
			startActivity(launchIntent);

			break;

		case R.id.btntest:
			launchIntent = new Intent(getApplicationContext(), CodesTestDeviceActivity.class);
			startActivity(launchIntent);
			break;

		case R.id.btnauto:

			launchIntent = new Intent(getApplicationContext(), CodesAutoSearchActivity.class);
			startActivity(launchIntent);
			break;

		case R.id.btninfo:

			launchIntent = new Intent(getApplicationContext(), CodesDeviceInformationActivity.class);
			startActivity(launchIntent);
			break;

		case R.id.btnpp:

			// The popup anchors to policyButton, which onCreate assigns before any click can
			// arrive.
			PopupMenu popupMenu =new PopupMenu(this, policyButton);
			MenuInflater menuInflater = popupMenu.getMenuInflater();
			menuInflater.inflate(R.menu.privacy, popupMenu.getMenu());
			popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(this));

			popupMenu.show();

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.codesactivity_main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		findViewById(R.id.btnmanual).setOnClickListener(this);
		findViewById(R.id.btntest).setOnClickListener(this);
		findViewById(R.id.btninfo).setOnClickListener(this);
		findViewById(R.id.btnauto).setOnClickListener(this);
		// Kept in a field because it is also the popup's anchor.
		policyButton = (ImageButton) findViewById(R.id.btnpp);
		policyButton.setOnClickListener(this);

	}

}
