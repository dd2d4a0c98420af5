/*
 * Waits for the view's first layout, then plays a circular reveal centred on the bounds' (left,
 * top) corner. The radius grows from 0 to the bounds' diagonal over the platform's medium
 * animation time, with a fast-out slow-in curve, and the callback runs when the animator ends.
 * Starting from onLayoutChange means the view is attached and sized, which a circular reveal needs
 * before it can start.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.model.AnimBounds;

/**
 * Reveals the view in a circle from the bounds' corner once it is laid out, then runs the
 * callback.
 */
public final class CircularRevealListener implements View.OnLayoutChangeListener {
  public final AnimBounds bounds;
  public final Context context;
  public final Callback callback;

  public CircularRevealListener(AnimBounds bounds, Context context, Callback callback) {
    this.bounds = bounds;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
      int oldRight, int oldBottom) {
    // Reveals once, on the first layout.
    v.removeOnLayoutChangeListener(this);
    // The diagonal reaches the far corner from (left, top): width 300 and height 400 give a radius
    // of 500.
    float endRadius = (float) Math.hypot(bounds.getWidth(), bounds.getHeight());
    // The centre is in the view's own coordinates, so bounds.left and bounds.top count from the
    // view's top-left.
    Animator anim = ViewAnimationUtils.createCircularReveal(v, bounds.getLeft(), bounds.getTop(), 0f, endRadius);
    anim.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    anim.setInterpolator(new FastOutSlowInInterpolator());
    anim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // AnimatorListenerAdapter also gets onAnimationEnd after a cancel, so the callback runs
        // then too.
        callback.run();
      }
    });
    anim.start();
  }
}
