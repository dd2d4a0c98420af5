/*
 * Writes one integer setting per mode from a click, then refreshes the plan list adapter so rows
 * redraw.
 */
package app.about;

import android.view.View;

import app.core.App;

public final class ToggleListener implements View.OnClickListener {
  public final int mode;
  public final int option;
  public ToggleListener(final int mode, final int option) {
    this.mode = mode;
    this.option = option;
  }

  @Override
  public final void onClick(final View it) {
    switch (mode) {
      case 0:
        App.getSettings()
              .setInt("notificationsOn", option == 1 ? 0 : 1);
        PlanListFragment.getInstance().planAdapter.notifyDataSetChanged();
        return;
      case 1:
        // Stores the option shifted down by two, e.g. option 5 sets activeplan to 3.
        App.getSettings().setInt("activeplan", option - 2);
        PlanListFragment.getInstance().planAdapter.notifyDataSetChanged();
        return;
    }
    throw null;
  }
}
