package app.search.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import io.brareno.base.customviews.SearchView;

/**
 * EditorActionListener to listen to keyboard search button clicks
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  // Instance
  public final SearchView searchView;

  /**
   * SearchEditorActionListener Constructor
   * @param searchView - SearchView instance
   */
  public SearchEditorActionListener(SearchView searchView) {
    this.searchView = searchView;
  }

  /**
   * Called when an action is being performed.
   *
   * @param v        The view that was clicked.
   * @param actionId Identifier of the action. This will be either the
   *                 identifier you supplied, or {@link EditorInfo#IME_NULL
   *                 EditorInfo.IME_NULL} if being called due to the enter key
   *                 being pressed.
   * @param event    If triggered by an enter key, this is the event;
   *                 otherwise, this is null.
   * @return  Return true if you have consumed the action, else false.
   */
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Every editor action submits, whatever actionId or event arrives, and returning true marks it
    // consumed so the default keyboard handling does not run as well.
    searchView.submitQuery();
    return true;
  }
}
