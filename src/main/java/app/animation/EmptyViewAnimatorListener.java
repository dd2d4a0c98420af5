package app.animation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * A view animator listener that does nothing.
 */
public final class EmptyViewAnimatorListener implements ViewPropertyAnimatorListener {
  @Override
  public void onAnimationStart(View view) {
  }

  @Override
  public void onAnimationEnd(View view) {
  }

  @Override
  public void onAnimationCancel(View view) {
  }
}
