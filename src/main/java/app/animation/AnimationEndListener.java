/*
 * Adapts a view Animation's listener calls to ViewAnimationListener, passing on only the end.
 */
package app.animation;

import android.view.animation.Animation;

/**
 * Tells the listener when a view animation has finished.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
  public final ViewAnimationListener listener;

  public AnimationEndListener(ViewAnimationListener listener) {
    this.listener = listener;
  }

  /**
   * Start and repeat are of no interest; only the end is forwarded.
   */
  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    listener.onAnimationFinished();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
