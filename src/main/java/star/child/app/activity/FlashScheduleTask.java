/*
 * Runs on the Timer's own thread and only posts the torch runnable to the handler, so the camera
 * is switched on the handler's thread.
 */
package star.child.app.activity;

import android.os.Handler;

import java.util.TimerTask;

class FlashScheduleTask extends TimerTask
{
	final CodesFlashlightActivity activity;
	private final Handler handler;
	private final Runnable torchRunnable;

	FlashScheduleTask(CodesFlashlightActivity activity, Handler handler, Runnable torchRunnable)
	{
		this.activity = activity;
		this.handler = handler;
		this.torchRunnable = torchRunnable;
	}

	public void run()
	{
		handler.post(torchRunnable);
	}
}
