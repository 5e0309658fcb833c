package star.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

 class DialClickListener implements View.OnClickListener
{
	private final AppInfoItem code;
	final CodeListAdapter adapter;
    
	 DialClickListener(CodeListAdapter adapter,AppInfoItem code)
	{
		this.adapter = adapter;
		this.code = code;
	}

	@Override
	public void onClick(View view)
	{
		ClipboardManager clipboard = (ClipboardManager)adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("clipboard", code.getCode());
        clipboard.setPrimaryClip(clip);
		Intent i = new Intent(Intent.ACTION_DIAL);
    	// NEW_TASK lets startActivity work when the adapter's context is not an Activity.
    	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	
    	adapter.context.startActivity(i);
    	Toast.makeText(adapter.context,"Paste "+code.getCode()+" for Dial Code...!",Toast.LENGTH_LONG).show();
	}
	
}
