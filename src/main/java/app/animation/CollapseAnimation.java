/*
 * An Animation that shrinks a view's layout height each frame from the height it is given,
 * requesting a layout each time so the views around it move as it shrinks, and finally takes it
 * out of the layout.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks a view from its height to 0, then hides it (GONE).
 */
public final class CollapseAnimation extends Animation {
  public final View view;
  public final int initialHeight;

  public CollapseAnimation(View view, int initialHeight) {
    this.view = view;
    this.initialHeight = initialHeight;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    // At the last frame the view goes GONE rather than to height 0, so it takes no space at all.
    if (interpolatedTime == 1) {
      view.setVisibility(View.GONE);
    } else {
      // Height is initialHeight minus the elapsed share: 200 at interpolated time 0.25 gives 200 -
      // 50 = 150.
      view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
      view.requestLayout();
    }
  }

  /**
   * Marks the animation as changing the view's bounds.
   */
  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
