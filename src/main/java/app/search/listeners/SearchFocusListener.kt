/*
 * When the search view gains focus, moves focus to its inner text field and asks the input method
 * manager to show the soft keyboard for that field, passing no flags.
 */
package app.search.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.core.IdResources
import io.brareno.base.customviews.SearchView

class SearchFocusListener(private val searchView: SearchView) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            searchView.findViewById<EditText>(IdResources.searchTextView).run {
                requestFocus()
                with((context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)) {
                    showSoftInput(this@run, 0)
                }
            }
        }
    }

}
