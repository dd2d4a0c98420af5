/*
 * Bridges an Animator's end to ViewAnimationListener, reporting the view as shown and then the
 * animation as finished.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Tells the callbacks that the view is shown once its reveal animation ends.
 */
public final class AnimatorCallbackListener extends AnimatorListenerAdapter {
  public final ViewAnimationListener callbacks;
  public final View view;

  public AnimatorCallbackListener(ViewAnimationListener callbacks, View view) {
    this.callbacks = callbacks;
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Called before onAnimationFinished, always in that order; its boolean result is ignored.
    callbacks.onViewShown(view);
    callbacks.onAnimationFinished();
  }
}
