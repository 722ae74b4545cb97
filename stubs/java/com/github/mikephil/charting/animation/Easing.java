// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * 动画缓动函数
 */
public class Easing {

    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            input *= 2f;
            if (input < 1f) {
                return 0.5f * input * input;
            }
            input -= 1f;
            return -0.5f * (input * (input - 2f) - 1f);
        }
    };

    public static final EasingFunction EaseInSine = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return 1f - (float) Math.cos(input * Math.PI / 2f);
        }
    };
}
