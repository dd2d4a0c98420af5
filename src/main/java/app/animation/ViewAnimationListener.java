/*
 * Callbacks for a view being hidden or shown by an animation; what the booleans mean is left to
 * implementers and callers.
 */
package app.animation;

import android.view.View;

/**
 * Hears how an animated view shows or hides.
 */
public interface ViewAnimationListener {
  boolean canHideView(View view);

  boolean onViewHidden(View view);

  boolean onViewShown(View view);

  void onAnimationFinished();
}
