/*
 * Animator listener that hides the view when its animation ends and then runs the callback.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the view when its animation ends, then runs the callback.
 */
public final class HideOnAnimationEnd extends AnimatorListenerAdapter {
  public final View view;
  public final Callback callback;

  public HideOnAnimationEnd(View view, Callback callback) {
    this.view = view;
    this.callback = callback;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // INVISIBLE keeps the view's space in the layout, unlike GONE; the callback runs after, so it
    // sees the view already hidden.
    view.setVisibility(View.INVISIBLE);
    callback.run();
  }
}
