/*
 * A full-screen container that turns accelerometer readings into bubble motion. onSensorChanged
 * stores gravity remapped to the screen's axes. onDraw steps the simulation with that gravity,
 * places each bubble view, and invalidates itself to draw again. Sizes are physical: display dpi
 * gives pixels per meter, and onSizeChanged derives the centring offset and the meter bounds that
 * bubbles clamp to. startSensing and stopSensing register and remove the listener.
 */
package star.child.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.widget.FrameLayout;

class GravityBubbleView extends FrameLayout implements SensorEventListener {
	int ballWidthPx;
	int ballHeightPx;
	private float gravityX;
	private float gravityY;
	final CodesSensorActivity activity;
	private Sensor accelerometer;
	private float xDpi;
	private float yDpi;
	final private BubbleSimulation simulation;
	private float offsetX;
	private float offsetY;
	private float xPixelsPerMeter;
	private float yPixelsPerMeter;
	float maxX;
	float maxY;
	/**
	 * Milliseconds of the previous simulation step. Zero means no step has happened yet;
	 * BubbleSimulation reads and updates it.
	 */
	long lastTimestamp;




	public GravityBubbleView(CodesSensorActivity activity, Context context) {
		super(context);
		this.activity = activity;

		accelerometer = activity.sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		DisplayMetrics metrics = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);

		xDpi = metrics.xdpi;
		yDpi = metrics.ydpi;

		// At 320 dpi this gives about 12598 pixels per meter.
		xPixelsPerMeter = xDpi / 0.0254f; // The 0.0254 is used to convert
		yPixelsPerMeter = yDpi / 0.0254f; // inches to meters
		// The diameter is 0.004 m, rounded to the nearest pixel. At 320 dpi, 0.004·12598 + 0.5 ≈
		// 50.9, which truncates to 50 px.
		ballWidthPx = (int) (0.004f * xPixelsPerMeter + 0.5f);
		ballHeightPx = (int) (0.004f * yPixelsPerMeter + 0.5f);

		simulation = new BubbleSimulation(this);
	}








	public void startSensing() {
		// Listener calls arrive at the game-rate delay and only overwrite gravityX and gravityY.
		activity.sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_GAME);

	}

	public void stopSensing() {
		activity.sensorManager.unregisterListener(this);

	}



	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}




	@SuppressLint("NewApi")
	protected void onDraw(Canvas canvas) {
		// The step length comes from the wall clock between draws, not from sensor event times.
		simulation.update(gravityX, gravityY, System.currentTimeMillis());

		float offsetX = this.offsetX;
		float offsetY = this.offsetY;
		float xPixelsPerMeter = this.xPixelsPerMeter;
		float yPixelsPerMeter = this.yPixelsPerMeter;
		int count = simulation.getCount();

		for (int i = 0; i < count; i++) {
			// The simulation origin is the view centre. Y is negated because screen y grows
			// downward while the simulation's y grows upward.
			float x = offsetX + simulation.getX(i) * xPixelsPerMeter;
			float y = offsetY - simulation.getY(i) * yPixelsPerMeter;


			// Positions are applied through translation only on Honeycomb and later; on older
			// versions the bubbles stay where the layout put them.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				simulation.bubbles[i].setTranslationX(x);
				simulation.bubbles[i].setTranslationY(y);
			}
		}
		// Invalidating from inside onDraw schedules the next frame, so the simulation keeps
		// running for as long as the view is drawn.
		invalidate();
	}




	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// Map the accelerometer axes to the current screen rotation
			switch (activity.display.getRotation()) {
			case Surface.ROTATION_0:
				gravityX = event.values[0];
				gravityY = event.values[1];
				break;
			case Surface.ROTATION_90:
				gravityX = -event.values[1];
				gravityY = event.values[0];
				break;
			case Surface.ROTATION_180:
				gravityX = -event.values[0];
				gravityY = -event.values[1];
				break;
			case Surface.ROTATION_270:
				gravityX = event.values[1];
				gravityY = -event.values[0];
				break;
			}
		}
	}



	protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {

		// With this offset, a bubble at simulation (0,0) sits exactly centred, since the
		// translation moves its top-left corner.
		offsetX = (w - ballWidthPx) * 0.5f;
		offsetY = (h - ballHeightPx) * 0.5f;

		// Compute the max allowable offset in meters
		float xmax = (w / xPixelsPerMeter - 0.004f) * 0.5f;
		// Half the view size minus one bubble diameter. A 1080 px width at 12598 px/m gives
		// (0.0857 - 0.004)·0.5 ≈ 0.041 m.
		float ymax = (h / yPixelsPerMeter - 0.004f) * 0.5f;
		maxX = xmax;
		maxY = ymax;
	}

}
