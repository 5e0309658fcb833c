/*
 * Small replacement for the AVLoadingIndicatorView library, which no registry serves: while shown
 * it draws a plain placeholder, a filled circle.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0, 150, 136));
	}

	/** Every indicator name shows the same placeholder. */
	public void setIndicator(String indicatorName) {
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 3f, paint);
	}
}
