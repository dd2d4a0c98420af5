/*
 * Adds to AboutListFragment only the emptying of viewCache on the onExpandUpdated hook.
 */
package app.ui;

import app.about.AboutListFragment;

import java.util.HashMap;

/**
 * The More tab. AboutListFragment keeps its looked-up views in viewCache.
 */
public final class DetailFragment extends AboutListFragment {
  public HashMap viewCache;

  /**
   * Called when the view is destroyed: the next view's lookups start afresh.
   */
  @Override
  public void onExpandUpdated() {
    // viewCache may still be null here, hence the check; clear keeps the map for reuse.
    if (viewCache != null) {
      viewCache.clear();
    }
  }
}
