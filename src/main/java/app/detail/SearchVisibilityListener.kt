package app.detail

import io.brareno.base.customviews.SearchView

// A closed search shows the whole list again.
class SearchVisibilityListener(val activity: HomeActivity) : SearchView.SearchViewListener {

    override fun onSearchViewShown() {}

    override fun onSearchViewClosed() {
        activity.applyFilter("")
    }
}
