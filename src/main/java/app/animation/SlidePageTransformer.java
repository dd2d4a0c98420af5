/*
 * Sets alpha, translation and scale on each page from its position, measured in page widths from
 * the current slot.
 */
package app.animation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages slide in over the current one, which fades and shrinks a little as it leaves.
 */
public final class SlidePageTransformer implements ViewPager.PageTransformer {
  @Override
  public void transformPage(View page, float position) {
    // At -1 or less, or 1 or more, the page is a full width away and is made transparent.
    if (position <= -1 || position >= 1) {
      page.setAlpha(0f);
    } else if (position <= 0) {
      page.setAlpha(1f);
      page.setTranslationX(0f);
      page.setScaleX(1f);
      page.setScaleY(1f);
    } else {
      // The page on the right stays in place and fades, so the next one seems to slide over it.
      float scale = 0.85f + 0.15f * (1 - position);
      page.setAlpha(1 - position);
      page.setTranslationX(page.getWidth() * -position);
      page.setScaleX(scale);
      page.setScaleY(scale);
    }
  }
}
