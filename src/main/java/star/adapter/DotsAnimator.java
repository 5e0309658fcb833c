/*
 * Moves a progress bar's highlighted dot one step per run and turns back at either end, then
 * redraws and reposts the bar's task after 300 ms. With three dots the index runs 0, 1, 2, 1, 0, 1
 * and so on.
 */
package star.adapter;

class DotsAnimator implements Runnable
{
	final DotsProgressBar progressBar;
	DotsAnimator (DotsProgressBar dotsProgressBar)
	{
		this.progressBar = dotsProgressBar;
	}

	public void run()
	{
		progressBar.currentDot = progressBar.currentDot+progressBar.direction;

		//forward
		if (progressBar.currentDot<0)
		{
			progressBar.currentDot=1;
			progressBar.direction=1;
		}   

		//reverse    
		else if (progressBar.currentDot> progressBar.dotCount-1)
		{       
			if ( progressBar.dotCount-2>=0)
			{
				progressBar.currentDot= progressBar.dotCount-2;
				progressBar.direction=-1;
			}
			else // reset when there are fewer than two dots
			{
				progressBar.currentDot=0;
				progressBar.direction=+1;
			}
		}

		progressBar.invalidate();
		progressBar.handler.postDelayed(progressBar.animationTask, 300);
	}
}
