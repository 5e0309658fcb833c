/*
 * Updates the flash-count label as the seek bar moves. When the finger lifts while blinking, it
 * restarts blinking with the toggle button's period rule: 3000 ms for speed 0, otherwise 3000 /
 * progress.
 */
package star.child.app.activity;

import android.widget.SeekBar;

class FlashSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final CodesFlashlightActivity activity;

    FlashSeekBarListener(CodesFlashlightActivity activity)
    {
		this.activity = activity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		int progress = seekBar.getProgress();
		if (activity.blinking) 
		{
			if (progress == 0)
			{
				activity.startBlinking(3000);
			} 
			else
			{
				activity.startBlinking(3000 / progress);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		activity.countText.setText("Flash Count : "+progress+".0");
	}
}
