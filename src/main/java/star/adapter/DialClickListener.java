/*
 * Handles a tap on a code row: it copies the item's code to the clipboard as plain text, opens the
 * dialer with no number, and shows a toast telling the user to paste the code.
 */
package star.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

 class DialClickListener implements View.OnClickListener
{
	private final AppInfoItem item;
	final CodeListAdapter adapter;
    
	 DialClickListener(CodeListAdapter adapter,AppInfoItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view)
	{
		ClipboardManager clipboard = (ClipboardManager)adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("clipboard", item.getCode());
        clipboard.setPrimaryClip(clip);
		Intent i = new Intent(Intent.ACTION_DIAL);
    	// NEW_TASK is set because the start goes through the adapter's stored context, which may
    	// not be an activity.
    	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	
    	adapter.context.startActivity(i);
    	Toast.makeText(adapter.context,"Paste "+item.getCode()+" for Dial Code...!",Toast.LENGTH_LONG).show();
	}
	
}
