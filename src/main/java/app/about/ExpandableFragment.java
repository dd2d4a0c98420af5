/*
 * Base fragment that supplies an expand/collapse helper for a LinearLayout panel, plus an
 * onExpandUpdated hook called after view teardown. toggleExpand works from the panel's visibility.
 * A GONE panel is measured, shrunk to height 0, made visible and animated up to its measured
 * height, while the toggle rotates to 180 degrees. Any other panel is animated down from its last
 * measured height, and the toggle rotates back to 0.
 */
package app.about;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.animation.AnimationEndListener;
import app.animation.CollapseAnimation;
import app.animation.ExpandAnimation;

public abstract class ExpandableFragment extends Fragment implements PlanCallback {
    public void onExpandUpdated() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onExpandUpdated();
    }

    // Expands or collapses the layout and turns the toggle view to match
    public final void toggleExpand(LinearLayout linearLayout, View view) {
        if (linearLayout.getVisibility() == 8) {
            view.animate().setDuration(200).rotation(180.0f);
            NoOpCallback noOpCallback = new NoOpCallback();
            linearLayout.measure(-1, -2);
            int measuredHeight = linearLayout.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            // The height is zeroed before the panel becomes visible, so it does not appear at full
            // size before the animation grows it.
            layoutParams.height = 0;
            linearLayout.setVisibility(0);
            ExpandAnimation expandAnimation = new ExpandAnimation(linearLayout, measuredHeight);
            Context context = linearLayout.getContext();
            Resources resources = context.getResources();
            // The duration in milliseconds equals the height in dp. For example, 300 px at density
            // 2.0 gives 150 ms.
            expandAnimation.setDuration((long) ((int) (((float) measuredHeight) / resources.getDisplayMetrics().density)));
            linearLayout.startAnimation(expandAnimation);
            expandAnimation.setAnimationListener(new AnimationEndListener(noOpCallback));
            linearLayout.startAnimation(expandAnimation);
            return;
        }
        int measuredHeight2 = linearLayout.getMeasuredHeight();
        CollapseAnimation collapseAnimation = new CollapseAnimation(linearLayout, measuredHeight2);
        Context context2 = linearLayout.getContext();
        Resources resources2 = context2.getResources();
        collapseAnimation.setDuration((long) ((int) (((float) measuredHeight2) / resources2.getDisplayMetrics().density)));
        linearLayout.startAnimation(collapseAnimation);
        view.animate().setDuration(200).rotation(0.0f);
    }
}
