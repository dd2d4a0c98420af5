/*
 * Passes every text change and submit to HomeActivity.applyFilter, turning a null query into an
 * empty string.
 */
package app.detail

import io.brareno.base.customviews.SearchView

// Filters the current tab's list as the search text changes or is submitted.
class SearchQueryListener(val activity: HomeActivity) : SearchView.QueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        activity.applyFilter(query ?: "")
        // The text stays in the field, so the filtered list stays too.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        activity.applyFilter(newText ?: "")
        // Returning true marks the event handled.
        return true
    }
}
