/*
 * Holds one bubble's position and velocity in meters, measured from the parent view's centre. It
 * advances them under a gravity reading and pins them inside the bounds that the parent view
 * computes.
 */
package star.child.app.activity;

import android.content.Context;
import android.view.View;

class Bubble extends View {
    final GravityBubbleView view;
    float posX = (float) Math.random();
    float posY = (float) Math.random();

    private float velocityX;
    private float velocityY;

    public Bubble(GravityBubbleView view, Context context) {
        super(context);
        this.view = view;
    }



    /**
     * The bounds are symmetric, ±maxX and ±maxY. Hitting a wall zeroes that axis's velocity, so
     * the bubble stops at the edge instead of bouncing.
     */
    public void clampToBounds() {
        float xmax = view.maxX;
        float ymax = view.maxY;
        float x = posX;
        float y = posY;

        if (x > xmax) {
            posX = xmax;
            velocityX = 0;
        } else if (x < -xmax) {
            posX = -xmax;
            velocityX = 0;
        }

        if (y > ymax) {
            posY = ymax;
            velocityY = 0;
        } else if (y < -ymax) {
            posY = -ymax;
            velocityY = 0;
        }
    }

    public void move(float gX, float gY, float dT) {
        // Acceleration is the negated sensor value divided by five. Position takes the
        // constant-acceleration step before velocity changes. For example, gX=9.8 and dT=0.02 give
        // ax=-1.96 and add -0.000392 m to posX on top of velocityX·dT.
        float ax = -gX / 5.0f;
        float ay = -gY / 5.0f;

        posX += velocityX * dT + ax * dT * dT * 0.5f;
        posY += velocityY * dT + ay * dT * dT * 0.5f;
        velocityX += ax * dT;
        velocityY += ay * dT;
    }


}
