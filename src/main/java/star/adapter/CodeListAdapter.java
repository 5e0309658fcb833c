/*
 * Shows a list of AppInfoItem entries in a RecyclerView. onCreateViewHolder inflates each row into
 * a CodeViewHolder, and onBindViewHolder fills that row's title and code text and attaches a
 * DialClickListener for its item. The list passed to the constructor is kept by reference, so its
 * current size drives getItemCount.
 */
package star.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import star.secretcode.secretcodeshack.R;

public class CodeListAdapter extends RecyclerView.Adapter
{
    ArrayList <AppInfoItem> codes;
    Context context;

    public CodeListAdapter(Context context, ArrayList<AppInfoItem> codes)
    {
        this.codes = codes;
        // DialClickListener reads this context to reach the clipboard and to start the dialer.
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return codes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder always returns a holder built by
        // inflateHolder.
        bindCodeItem((CodeViewHolder) holder, position);
    }

    public void bindCodeItem(CodeViewHolder holder, int position) 
    {
    	AppInfoItem item = codes.get(position);
        holder.titleView.setText(item.getTitle());
        holder.codeView.setText(item.getCode());
        holder.itemView.setOnClickListener(new DialClickListener(this, item));
    }

    public CodeViewHolder inflateHolder(ViewGroup parent,int viewType)
    {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v =
                inflater.inflate(R.layout.codesadpt_recycle_code, parent, false);

        CodeViewHolder viewHolder = new CodeViewHolder(this, v);

        return viewHolder;
    }
    
}
