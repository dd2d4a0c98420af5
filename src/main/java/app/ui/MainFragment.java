/*
 * Caches findViewById results in viewCache by id and empties the cache through onExpandUpdated, so
 * cached lookups belong to the current view only.
 */
package app.ui;

import android.view.View;

import app.about.SongListFragment;

import java.util.HashMap;

/**
 * The Hymns tab.
 */
public final class MainFragment extends SongListFragment {
  public HashMap<Integer, View> viewCache;

  /**
   * Looks a view up once and keeps it until the view is destroyed.
   */
  @Override
  public View findChildView(int id) {
    // Created on the first lookup.
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    // With no view, null is returned and nothing is cached; a null result is stored but looked up
    // again next time, since only non-null hits skip the lookup.
    if (view == null && getView() != null) {
      view = getView().findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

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
