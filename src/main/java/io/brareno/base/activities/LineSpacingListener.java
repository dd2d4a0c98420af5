/*
 * Saves one of three fixed line-spacing values to the app's preferences on click, then asks the
 * pager adapter passed as host to refresh its pages.
 */
package io.brareno.base.activities;

import android.view.View;

import app.core.App;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class LineSpacingListener implements View.OnClickListener {
  public final int mode;
  /**
   * Cast to FragmentStatePagerAdapter only when clicked, so any other type fails there with a
   * ClassCastException.
   */
  public final Object host;
  public LineSpacingListener(final int i, final Object host) {
    this.mode = i;
    this.host = host;
  }

  @Override
  public final void onClick(final View it) {
    // Mode picks the stored line spacing: 0 saves 1.2, 1 saves 1.5, 2 saves 2.0. Any other mode
    // throws a NullPointerException.
    switch (mode) {
      case 0:
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the refresh that follows does not wait on storage.
        App.getSettings().preferences.edit().putFloat("line_spacing", 1.2F).apply();
         ((FragmentStatePagerAdapter) host).notifyDataSetChanged();
        return;
      case 1:
        App.getSettings().preferences.edit().putFloat("line_spacing", 1.5F).apply();
         ((FragmentStatePagerAdapter) host).notifyDataSetChanged();
        return;
      case 2:
        App.getSettings().preferences.edit().putFloat("line_spacing", 2.0F).apply();
         ((FragmentStatePagerAdapter) host).notifyDataSetChanged();
        return;
    }
    throw null;
  }
}
