/*
 * Caches a child row's title TextView so recycled rows skip findViewById.
 */
package star.secretcode.secretcodeshack;

import android.widget.TextView;

class ChildViewHolder {
    TextView titleView;
}
