package app.search.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import app.core.IdResources;

import io.brareno.base.customviews.SearchView;

/**
 * TextWatcher for search edit text so that the SearchView reacts to changes as user types in a query
 */
public final class SearchTextWatcher implements TextWatcher {
  // Instance
  public final SearchView searchView;

  /**
   * SearchTextWatcher Constructor
   * @param searchView - SearchView instance
   */
  public SearchTextWatcher(SearchView searchView) {
    this.searchView = searchView;
  }

  /**
   * Method to call on start of a text change action
   * @param s - character sequence
   * @param start - position in CharSequence
   * @param count - number of characters about to be replaced
   * @param after - length of the new text
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * Method to call when a text change occurs
   * @param s - character sequence
   * @param start - position in CharSequence
   * @param before - length of the replaced text
   * @param count - number of new characters
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    searchView.currentQuery = s;
    // The query is re-read from the cached search field, replacing the value from s; the clear
    // button is shown only while that text is non-empty.
    searchView.currentQuery = ((EditText) searchView.findCachedView(IdResources.searchTextView)).getText();
    if (TextUtils.isEmpty(searchView.currentQuery)) {
      ((ImageButton) searchView.findCachedView(IdResources.actionClearTextBtn)).setVisibility(View.GONE);
    } else {
      ((ImageButton) searchView.findCachedView(IdResources.actionClearTextBtn)).setVisibility(View.VISIBLE);
    }
    // Listeners hear only real changes: text equal to pendingQuery is skipped, so setting the same
    // text again does not fire onQueryTextChange a second time.
    if (searchView.queryTextListener != null && !TextUtils.equals(s, searchView.pendingQuery)) {
      SearchView.QueryTextListener listener = searchView.queryTextListener;
      listener.onQueryTextChange(s.toString());
    }
    // Recorded after notifying, so the check above always compares against the previous text.
    searchView.pendingQuery = s.toString();
  }

  /**
   * Method to call once a text change has been completed
   * @param s - character sequence
   */
  @Override
  public void afterTextChanged(Editable s) {
  }
}
