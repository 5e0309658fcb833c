/*
 * Holds one list row's view and its two text views, looked up once by id so that binding a row
 * does not search the layout again.
 */
package star.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import star.secretcode.secretcodeshack.R;

public class CodeViewHolder extends RecyclerView.ViewHolder
{
    public TextView titleView;
    public TextView codeView;
    final CodeListAdapter adapter;
    
    public CodeViewHolder(CodeListAdapter adapter, View v)
    {
        super(v);
        this.adapter = adapter;
        titleView = (TextView) v.findViewById(R.id.tvtitle);
        codeView = (TextView) v.findViewById(R.id.tvcode);
    }
}
