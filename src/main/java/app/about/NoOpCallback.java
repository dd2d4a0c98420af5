/*
 * An animation listener whose every callback returns false or does nothing. toggleExpand wraps it
 * in an AnimationEndListener when expanding.
 */
package app.about;

import android.view.View;

import app.animation.ViewAnimationListener;

public final class NoOpCallback implements ViewAnimationListener {
    @Override
    public boolean canHideView(View view) {
        return false;
    }

    @Override
    public boolean onViewHidden(View view) {
        return false;
    }

    @Override
    public boolean onViewShown(View view) {
        return false;
    }

    @Override
    public void onAnimationFinished() {
    }
}
