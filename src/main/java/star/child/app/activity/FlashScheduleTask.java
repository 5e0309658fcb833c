package star.child.app.activity;

import android.os.Handler;

import java.util.TimerTask;

class FlashScheduleTask extends TimerTask
{
	final CodesFlashlightActivity activity;
	private final Handler handler;
	private final Runnable torchRunnable;

	FlashScheduleTask(CodesFlashlightActivity activity, Handler paramHandler, Runnable paramRunnable)
	{
		this.activity = activity;
		handler = paramHandler;
		torchRunnable = paramRunnable;
	}

	/**
	 * Runs on the Timer thread; posting hands the torch toggle to the Handler's thread.
	 */
	public void run()
	{
		handler.post(torchRunnable);
	}
}
