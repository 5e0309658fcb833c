/*
 * Draws dotCount dots evenly spaced across the view and paints the dot at index currentDot with
 * the highlight paint, the rest in light grey. The animation task is built around this view and
 * shares currentDot, direction and dotCount with it. The task is posted 300 ms after the view
 * attaches, and any pending run is removed on detach.
 */
package star.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots with one highlighted; DotsAnimator moves the highlight while the bar is attached
 * to a window.
 */
public class DotsProgressBar extends View {

	/**
	 * Package-visible; the test in this package reads currentDot.
	 */
	int currentDot = 0;
	int direction = 1;
	int dotCount = 5;
	/**
	 * Bound to the looper of the thread that builds the view, so the posted task runs there.
	 */
	final Handler handler = new Handler();
	final Runnable animationTask = new DotsAnimator(this);

	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		dotPaint.setColor(Color.LTGRAY);
		currentPaint.setColor(Color.rgb(0, 150, 136));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.postDelayed(animationTask, 300);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(animationTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// For a 500 by 40 view: step is 100, radius is min(100, 40) / 4 = 10, and the centres lie
		// at x = 50, 150 and so on up to 450, on y = 20.
		float step = getWidth() / (float) dotCount;
		float radius = Math.min(step, getHeight()) / 4f;
		for (int i = 0; i < dotCount; i++) {
			canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius,
					i == currentDot ? currentPaint : dotPaint);
		}
	}
}
