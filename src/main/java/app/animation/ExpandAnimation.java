/*
 * An Animation that grows a view's layout height from 0 towards targetHeight, requesting a layout
 * each frame. At the end it sets WRAP_CONTENT, so the view then follows later changes in its
 * content's size.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view from height 0 to the target height, then leaves it wrapping its content.
 */
public final class ExpandAnimation extends Animation {
  public final View view;
  public final int targetHeight;

  public ExpandAnimation(View view, int targetHeight) {
    this.view = view;
    this.targetHeight = targetHeight;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    // Height is the target times the elapsed share: 200 at interpolated time 0.5 gives 100; the
    // cast truncates, so 0.333 gives 66.
    view.getLayoutParams().height = interpolatedTime == 1
        ? ViewGroup.LayoutParams.WRAP_CONTENT
        : (int) (targetHeight * interpolatedTime);
    view.requestLayout();
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
