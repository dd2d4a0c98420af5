/*
 * Adds to PlanListFragment only the emptying of viewCache on the onExpandUpdated hook.
 */
package app.bible.ui;

import app.about.PlanListFragment;

import java.util.HashMap;

/**
 * The reading plans list. PlanListFragment keeps its looked-up views in viewCache.
 */
public class PlansFragment extends PlanListFragment {
  /**
   * A raw map, so keys and values are unchecked; it may still be null when the hook runs, hence
   * the check.
   */
  public HashMap viewCache;

  /**
   * Called when the view is destroyed: the next view's lookups start afresh.
   */
  @Override
  public void onExpandUpdated() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }
}
