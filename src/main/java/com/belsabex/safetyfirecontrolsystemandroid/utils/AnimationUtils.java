package com.belsabex.safetyfirecontrolsystemandroid.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Fades a view in or out, e.g. the dimming layer behind a drop-down.
 */
public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    /**
     * STATE_SHOW makes the view visible and fades it from transparent to opaque; STATE_HIDDEN
     * fades it out and then sets it GONE. A new call replaces a fade still running.
     */
    public static void showAndHiddenAnimation(final View view, AnimationState state, long duration) {
        view.animate().cancel();
        if (state == AnimationState.STATE_SHOW) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration).setListener(null);
        } else {
            view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
    }
}
