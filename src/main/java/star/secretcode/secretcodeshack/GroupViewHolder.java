/*
 * Caches a group header's title TextView so recycled headers skip findViewById.
 */
package star.secretcode.secretcodeshack;

import android.widget.TextView;

class GroupViewHolder {
    TextView titleView;
}
