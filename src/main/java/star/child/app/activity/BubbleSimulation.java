/*
 * Owns eight bubble views, adds them to the gravity view, and on each frame integrates their
 * motion and then pushes overlapping ones apart. The view calls update once per draw with the
 * latest gravity and a millisecond clock, then reads getX and getY for every index below getCount.
 * The previous timestamp is kept on the view as lastTimestamp, which this class reads and writes.
 */
package star.child.app.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import star.secretcode.secretcodeshack.R;

class BubbleSimulation {
    Bubble[] bubbles = new Bubble[8];
    final GravityBubbleView view;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    BubbleSimulation(GravityBubbleView view) {
        this.view = view;

        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i] = new Bubble(view, view.getContext());
            bubbles[i].setBackgroundResource(R.drawable.round);

            // A hardware layer lets each later translation move the already-rendered bubble
            // without redrawing its background.
            bubbles[i].setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // Each child is sized in pixels from the view's 0.004 m bubble diameter.
            view.addView(bubbles[i], new FrameLayout.LayoutParams(view.ballWidthPx, view.ballHeightPx));
        }
    }

    private void updateBubbles(float gravityX, float gravityY, long timestamp) {
        // The first call only records the timestamp, because there is no earlier frame to measure
        // dT from.
        if (view.lastTimestamp != 0) {
            // Milliseconds become seconds; a 16 ms gap gives dT=0.016.
            final float dT = (timestamp - view.lastTimestamp) / 1000.0f;
            for (Bubble ball : bubbles) {
                ball.move(gravityX, gravityY, dT);
            }
        }
        view.lastTimestamp = timestamp;
    }

    public float getX(int i) {
        return bubbles[i].posX;
    }

    public int getCount() {
        return bubbles.length;
    }

    public void update(float gravityX, float gravityY, long timestamp) {
        updateBubbles(gravityX, gravityY, timestamp);
        // Push overlapping bubbles apart, repeating up to 10 passes
        boolean doAgain = true;
        int ballsSize = bubbles.length;
        // Runs at most ten passes and stops early after a pass that moved nothing.
        for (int k = 0; k < 10 && doAgain; k++) {
            doAgain = false;
            for (int i = 0; i < ballsSize; i++) {
                Bubble ball1 = bubbles[i];
                for (int j = i + 1; j < ballsSize; j++) {
                    Bubble ball2 = bubbles[j];
                    float dx = ball2.posX - ball1.posX;
                    float dy = ball2.posY - ball1.posY;
                    float distance = dx * dx + dy * dy;
                    // distance here is squared, so the test catches pairs whose centres are closer
                    // than one 0.004 m diameter.
                    if (distance <= 0.004f * 0.004f) {
                        // A tiny random jitter gives two bubbles at the same point a direction to
                        // separate along.
                        dx += ((float) Math.random() - 0.5f) * 0.0001f;
                        dy += ((float) Math.random() - 0.5f) * 0.0001f;
                        distance = (float) Math.sqrt(dx * dx + dy * dy);
                        // Each bubble moves half the overlap along the line between them. At
                        // distance 0.003, delta is 0.0005/0.003 ≈ 0.167, so each one shifts 0.0005
                        // m.
                        float delta = (0.004f - distance) * 0.5f / distance;
                        float mX = dx * delta;
                        float mY = dy * delta;
                        ball1.posX -= mX;
                        ball1.posY -= mY;
                        ball2.posX += mX;
                        ball2.posY += mY;
                        doAgain = true;
                    }
                }
                // Every bubble is clamped once per pass, after its pairs are resolved.
                ball1.clampToBounds();
            }
        }
    }

    public float getY(int i) {
        return bubbles[i].posY;
    }

}
