/*
 * Steps the splash screen's main looper in 300 ms slices and records the highlighted dot after
 * each slice. It checks that the highlight walks from 0 to 4, back to 0, and on again.
 */
package star.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import star.secretcode.secretcodeshack.CodesSplashActivity;

@RunWith(RobolectricTestRunner.class)
public class DotsProgressBarTest {

	@Test
	public void theSplashDotsStepEvery300MsAndBounceAtBothEnds() {
		CodesSplashActivity splash = Robolectric.setupActivity(CodesSplashActivity.class);
		ViewGroup content = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		// The bar is the second child of the splash layout's root view.
		DotsProgressBar dots = (DotsProgressBar) content.getChildAt(1);
		StringBuilder steps = new StringBuilder().append(dots.currentDot);
		for (int i = 0; i < 9; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			steps.append(dots.currentDot);
		}
		// Ten digits: the starting dot plus one per slice. Each 300 ms must give exactly one step,
		// so the task must keep reposting itself, and it must turn around at 4 and at 0.
		assertEquals("0123432101", steps.toString());
	}
}
