/*
 * Back-button click handler; each click calls onBackPressed on the privacy-policy activity passed
 * in.
 */
package star.secretcode.secretcodeshack;

import android.view.View;

class PrivacyBackListener implements View.OnClickListener {
    final CodesPrivacyPolicyActivity activity;

    PrivacyBackListener(CodesPrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
