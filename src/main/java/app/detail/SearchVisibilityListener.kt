/*
 * Neither event needs handling, so both methods are empty.
 */
package app.detail

import io.brareno.base.customviews.SearchView

// Hears the search open and close. Closing clears the field, and SearchTextWatcher already hands
// that empty query to SearchQueryListener, so the whole list is back without work here.
class SearchVisibilityListener(val activity: HomeActivity) : SearchView.SearchViewListener {

    override fun onSearchViewShown() {}

    override fun onSearchViewClosed() {}
}
