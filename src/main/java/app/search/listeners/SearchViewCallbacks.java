/*
 * Passes the search view's shown event on to its SearchViewListener, if one is set; hidden,
 * finished and can-hide events do nothing beyond returning false.
 */
package app.search.listeners;

import android.view.View;

import app.animation.ViewAnimationListener;

import io.brareno.base.customviews.SearchView;

/**
 * Receive callback of search view visible or not
 */
public final class SearchViewCallbacks implements ViewAnimationListener {
  // Instance
  public final SearchView searchView;

	/**
	 * SearchViewCallbacks Constructor
	 * @param searchView - SearchView instance
	 */
  public SearchViewCallbacks(SearchView searchView) {
    this.searchView = searchView;
  }

  @Override
  public boolean onViewShown(View view) {
    SearchView.SearchViewListener listener = searchView.searchViewListener;
    // searchViewListener may be unset, and then the callback is skipped.
    if (listener != null) {
      listener.onSearchViewShown();
    }

    return false;
  }

  @Override
  public boolean onViewHidden(View view) {
    return false;
  }

  @Override
  public void onAnimationFinished() {
  }

  @Override
  public boolean canHideView(View view) {
    return false;
  }
}
