package app.search.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import app.core.IdResources;

import io.brareno.base.customviews.SearchView;

import java.util.Objects;

/**
 * SearchClickListener - ClickListener for the search view and sub-views
 */
public final class SearchClickListener implements View.OnClickListener {
  // Instance
  public final SearchView searchView;

  /**
   * SearchClickListener Constructor
   * @param searchView - SearchView instance
   */
  public SearchClickListener(SearchView searchView) {
    this.searchView = searchView;
  }

  /**
   * Method to call on a click event
   * @param v - View clicked
   */
  @Override
  public final void onClick(View v) {
    // Clicked views are matched to the cached views: back button and transparent view both close,
    // the clear button empties the field, and any other view is ignored.
    if (Objects.equals(v, (ImageButton) searchView.findCachedView(IdResources.actionBackBtn))
        || Objects.equals(v, searchView.findCachedView(IdResources.transparentView))) {
      searchView.close();
    } else if (Objects.equals(v, (ImageButton) searchView.findCachedView(IdResources.actionClearTextBtn))) {
      ((EditText) searchView.findCachedView(IdResources.searchTextView)).setText(null);
    }
  }
}
