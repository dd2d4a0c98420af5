/*
 * Builds a search bar widget: a FrameLayout that inflates its own layout, hooks the text field,
 * buttons and overlay to listener objects, and styles them from XML attributes. open() shows the
 * search layout at once or with an animation, a circular reveal on Lollipop and later and a fade
 * before it, and close() hides it; isSearchOpen guards both, so a repeated call does nothing.
 * Submitted text goes out through submitQuery to the QueryTextListener, while close() and an
 * unanimated open() notify the SearchViewListener directly. Focus requests are redirected to the
 * text field, and clearFocus raises a flag that makes them fail while focus is being cleared. The
 * open flag and currentQuery are carried through recreation by SearchViewSavedState, and restoring
 * reopens the view without animation.
 */
package io.brareno.base.customviews

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import app.core.IdResources
import app.core.LayoutIds
import app.core.SearchResourceStyleables
import app.animation.AnimatorCallbackListener
import app.search.listeners.SearchClickListener
import app.search.listeners.SearchEditorActionListener
import app.search.listeners.SearchFocusListener
import app.search.listeners.SearchTextWatcher
import app.search.listeners.SearchViewCallbacks

class SearchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * One listener instance is attached to the text field, back button, clear-text button and
     * transparent overlay, so it receives clicks from all four.
     */
    private val onClickListener = SearchClickListener(this)

    var viewContext: Context? = context

    private var animationDuration = 0

    /**
     * Becomes true at the end of open() and false at the end of close(); each method returns early
     * when the flag already has its target value, and onSaveInstanceState stores it.
     */
    var isSearchOpen = false

    private var isClearingFocus = false

    @JvmField var pendingQuery: CharSequence? = null

    @JvmField var currentQuery: CharSequence? = null

    @JvmField var queryTextListener: QueryTextListener? = null
    @JvmField var searchViewListener: SearchViewListener? = null
    private var savedState: SearchViewSavedState? = null
    /**
     * Stays null until the first findCachedView call creates it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The listeners are attached right after inflation because every findViewById here needs the
     * inflated layout; each listener object receives this view.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.item_searchview, this, true)
        findViewById<EditText>(IdResources.searchTextView).setOnClickListener(onClickListener)
        findViewById<ImageButton>(IdResources.actionBackBtn).setOnClickListener(onClickListener)
        findViewById<ImageButton>(IdResources.actionClearTextBtn).setOnClickListener(onClickListener)
        findViewById<View>(IdResources.transparentView).setOnClickListener(onClickListener)
        findViewById<EditText>(IdResources.searchTextView).setOnEditorActionListener(SearchEditorActionListener(this))
        findViewById<EditText>(IdResources.searchTextView).addTextChangedListener(SearchTextWatcher(this))
        findViewById<EditText>(IdResources.searchTextView).onFocusChangeListener = SearchFocusListener(this)

        // The default is 300 ms; only the fade branch of open() reads it, and setAnimationDuration
        // can change it later.
        setAnimationDuration(300)

        val attr = viewContext!!
            .obtainStyledAttributes(attrs, SearchResourceStyleables.SearchView, 0, 0)

        // Each attribute is applied only when the XML sets it, so the layout's own value stays
        // otherwise, and the 0 defaults passed to getColor and getInt are never returned.
        if(attr.hasValue(SearchResourceStyleables.SearchView_searchBackground)) {
            val drawable = attr.getDrawable(SearchResourceStyleables.SearchView_searchBackground)
            // This assignment goes through the overridden setBackground, so the drawable lands on
            // the top bar, which already exists at this point.
            background = drawable
        }
        if(attr.hasValue(SearchResourceStyleables.SearchView_android_textColor)) {
            val color = attr.getColor(SearchResourceStyleables.SearchView_android_textColor,
                0)
            setTextColor(color)
        }
        if(attr.hasValue(SearchResourceStyleables.SearchView_android_textColorHint)) {
            val hintColor = attr.getColor(SearchResourceStyleables.SearchView_android_textColorHint,
                0)
            setHintTextColor(hintColor)
        }
        if(attr.hasValue(SearchResourceStyleables.SearchView_android_hint)) {
            val hint = attr.getString(SearchResourceStyleables.SearchView_android_hint)
            setHint(hint)
        }
        if(attr.hasValue(SearchResourceStyleables.SearchView_searchCloseIcon)) {
            val closeDrawable = attr.getDrawable(SearchResourceStyleables.SearchView_searchCloseIcon)
            setCloseIcon(closeDrawable)
        }
        if(attr.hasValue(SearchResourceStyleables.SearchView_searchBackIcon)) {
            val backIcon = attr.getDrawable(SearchResourceStyleables.SearchView_searchBackIcon)
            setBackIcon(backIcon)
        }

        if(attr.hasValue(SearchResourceStyleables.SearchView_android_inputType)) {
            val _inputType = attr.getInt(SearchResourceStyleables.SearchView_android_inputType,
                0)
            setInputType(_inputType)
        }

        // The TypedArray must be recycled once read; attr is not used after this.
        attr.recycle()
    }

    /**
     * close the search
     */
    fun close() {
        if (!isSearchOpen) {
            return
        }

        // Clearing the text and then focus means a reopened view starts empty, and clearFocus also
        // hides the keyboard.
        findViewById<EditText>(IdResources.searchTextView).setText(null)
        clearFocus()
        findViewById<FrameLayout>(IdResources.search_layout).visibility = View.GONE
        if(searchViewListener != null) {
            searchViewListener?.onSearchViewClosed()
        }
        isSearchOpen = false
    }

    /**
     * open the search view
     */
    fun open(animate : Boolean) {
        if (isSearchOpen) {
            return
        }

        // The text is cleared on every open; onRestoreInstanceState depends on this by writing the
        // saved query only after calling open.
        findViewById<EditText>(IdResources.searchTextView).setText(null)
        findViewById<EditText>(IdResources.searchTextView).requestFocus()

        if (animate) {
            val callbacks = SearchViewCallbacks(this)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //circular reveal centered 24dp from the right edge of the top bar
                findViewById<FrameLayout>(IdResources.search_layout).visibility = View.VISIBLE
                val searchTopBar = findViewById<RelativeLayout>(IdResources.searchTopBar)
                val centerX = searchTopBar.width - searchTopBar.resources.let {
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 24f,
                        it.displayMetrics).toInt()
                }
                val centerY = searchTopBar.height / 2
                val startRadius = 0
                // Worked example: for a 1080 by 168 px bar at density 2.625, 24dp is 63 px, so the
                // reveal is centred at (1017, 84) and grows from radius 0 to 1080, the longer
                // side.
                val endRadius = maxOf(searchTopBar.width, searchTopBar.height).toFloat()
                val anim: Animator = ViewAnimationUtils.createCircularReveal(
                    searchTopBar, centerX, centerY, startRadius.toFloat(), endRadius
                )
                searchTopBar.visibility = View.VISIBLE
                // The reveal reports its progress through the callbacks object, which also
                // receives the top bar.
                anim.addListener(AnimatorCallbackListener(callbacks, searchTopBar))
                anim.start()
            }
            else {
                // fade animation
                val searchLayout = findViewById<FrameLayout>(IdResources.search_layout)
                val animationDuration : Int = animationDuration
                searchLayout.visibility = View.VISIBLE
                // Alpha starts at 0 so the layout fades from fully transparent to opaque over
                // animationDuration milliseconds.
                searchLayout.alpha = 0f
                ViewCompat.animate(searchLayout).alpha(1f).setDuration(animationDuration.toLong()).setListener(object : ViewPropertyAnimatorListenerAdapter() {
                    override fun onAnimationEnd(view: View) {
                        // When the fade ends, the same callbacks object is told that the view is
                        // shown and that the animation finished.
                        callbacks.onViewShown(view)
                        callbacks.onAnimationFinished()
                    }
                })
            }
        } else {
            val searchLayout = findViewById<FrameLayout>(IdResources.search_layout)
            // Without animation the layout appears at once and the listener is told straight away.
            searchLayout.visibility = View.VISIBLE
            if(searchViewListener != null)
                searchViewListener?.onSearchViewShown()
        }


        // This is set right after the animation starts, before it ends, so a second open() during
        // the animation returns early.
        isSearchOpen = true
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if(state is SearchViewSavedState) {
            savedState = state
            if (savedState?.isOpen!!) {
                // Opening comes first because open() clears the text field; the saved query is
                // written back after it.
                this.open(false)
                val query = savedState!!.query
                findViewById<EditText>(IdResources.searchTextView).setText(query)
                if (query != null) {
                    // The cursor is moved to the end of the restored text, and currentQuery is set
                    // only when a query was saved.
                    findViewById<EditText>(IdResources.searchTextView).setSelection(findViewById<EditText>(IdResources.searchTextView).length())
                    currentQuery = query
                }
            }
            // The wrapped parent state is unwrapped so the superclass restores exactly what its
            // own onSaveInstanceState produced.
            val superState = state.superState
            super.onRestoreInstanceState(superState)
        } else{
            // Any other state type is handed to the superclass unchanged.
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        savedState = SearchViewSavedState(superState)
        // The saved query is currentQuery, not the field's live text; a null currentQuery saves a
        // null query.
        val query = currentQuery
        savedState?.query = query?.toString()
        savedState?.isOpen = isSearchOpen
        return savedState
    }

    /**
     * Connects the search view to a clickable view which represents the clickable search bar
     * @param view - the clickable view which represents search bar
     */
    fun setClickedView(view: View) {
       // A click on the given view opens the search with animation.
       view.setOnClickListener {
           open(true)
       }
    }

    fun setMenuItem(menuItem: MenuItem) {
        // Returning true marks the menu click as consumed after opening with animation.
        menuItem.setOnMenuItemClickListener {
            open(true)
            true
        }
    }

    private fun setBackIcon(drawable: Drawable?) {
       findViewById<ImageButton>(IdResources.actionBackBtn).setImageDrawable(drawable)
    }

    private fun setCloseIcon(drawable: Drawable?) {
       findViewById<ImageButton>(IdResources.actionClearTextBtn).setImageDrawable(drawable)
    }

    private fun setHint(hint : CharSequence?) {
       findViewById<EditText>(IdResources.searchTextView).hint = hint
    }

    private fun setHintTextColor(color : Int) {
       findViewById<EditText>(IdResources.searchTextView).setHintTextColor(color)
    }

    private fun setInputType(inputType : Int) {
       findViewById<EditText>(IdResources.searchTextView).inputType = inputType
    }

    private fun setTextColor(color : Int) {
       findViewById<EditText>(IdResources.searchTextView).setTextColor(color)
    }

    override fun clearFocus() {
        // While this flag is set, requestFocus below returns false, so focus that moves away
        // during the next calls cannot land back on the search field.
        isClearingFocus = true
        hideKeyboard(this)
        super.clearFocus()
        // The text field is cleared separately, in addition to the frame itself.
        findViewById<EditText>(IdResources.searchTextView).clearFocus()
        isClearingFocus = false
       }

    fun hideKeyboard(view: View) {
        val inputManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the given view's window token with no flags; the keyboard is hidden only if that
        // token belongs to the window currently showing it.
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun submitQuery() {
        val query = findViewById<EditText>(IdResources.searchTextView).text
        // Text that is empty or only whitespace, for example three spaces with trimmed length 0,
        // does nothing at all.
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (queryTextListener != null) {
                // A true result means the listener handled the query, so the text and keyboard are
                // left as they are.
                if (queryTextListener!!.onQueryTextSubmit(
                        query.toString()
                    )
                )
                    return
            }
            // With no listener or a false result, the field is emptied and the keyboard hidden.
            findViewById<EditText>(IdResources.searchTextView).setText(null)
            hideKeyboard(findViewById<EditText>(IdResources.searchTextView))
        }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Focus requests are forwarded to the text field with the same direction and rectangle,
        // and fail while clearFocus is running or when this view is not focusable.
        return if(isClearingFocus) false else {
            if (isFocusable) {
                findViewById<EditText>(IdResources.searchTextView).requestFocus(direction, previouslyFocusedRect)
            } else {
                false
            }
        }
    }

    // Same caching as MainActivity.getCachedView: a miss is looked up again on the next call.
    fun findCachedView(id: Int): View? {
        // The map is created on first use and reused afterwards.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache[id] ?: findViewById<View>(id).also { cache[id] = it }
    }

    fun setAnimationDuration(duration: Int) {
        animationDuration = duration
    }

    /**
     * Backgrounds are applied to the top bar rather than to this frame; one set before the top bar
     * is inflated (the layout's android:background) is dropped.
     */
    override fun setBackground(background: Drawable?) {
        findViewById<RelativeLayout?>(IdResources.searchTopBar)?.background = background
    }

    override fun setBackgroundColor(backgroundColor: Int) {
        // Unlike setBackground, this looks the top bar up as non-null, so the layout must already
        // be inflated.
        findViewById<RelativeLayout>(IdResources.searchTopBar).setBackgroundColor(backgroundColor)
    }

    fun setCursorDrawable(resourceId : Int){
        try {
            // Reflection reaches TextView's private cursor-drawable resource field and sets it on
            // the search text field.
            val fCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            fCursorDrawableRes.isAccessible = true
            fCursorDrawableRes.set(
                findViewById<EditText>(IdResources.searchTextView), resourceId)
        } catch (e: Exception) {
            Log.e("SearchView", e.toString())
        }
    }

    fun setOnQueryTextListener(listener: QueryTextListener?) {
        queryTextListener = listener
    }

    fun setOnSearchViewListener(listener: SearchViewListener?) {
        searchViewListener = listener
    }

    /**
     * Parcelable state holding the saved query and whether the search was open, on top of the
     * parent view's state.
     */
    class SearchViewSavedState : BaseSavedState {
        var query: String? = null
        var isOpen = false

        constructor(source: Parcelable?) : super(source)
        /**
         * Fields are read in the same order writeToParcel writes them, query then the open flag,
         * after the parent state.
         */
        private constructor(source: Parcel) : super(source) {
            query = source.readString()
            isOpen = source.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(query)
            // The open flag is written as 1 or 0, and the reading constructor treats only 1 as
            // open.
            out.writeInt(if (isOpen) 1 else 0)
        }

        override fun describeContents(): Int {
            // The parcel holds no file descriptors.
            return 0
        }

        /**
         * Rebuilds saved states from a parcel through the private constructor.
         */
        class SavedStateCreator : Parcelable.Creator<SearchViewSavedState> {
            override fun createFromParcel(parcel: Parcel): SearchViewSavedState {
                return SearchViewSavedState(parcel)
            }

            override fun newArray(size: Int): Array<SearchViewSavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = SavedStateCreator()
        }
    }

    /**
     * close() calls onSearchViewClosed, and open(false) calls onSearchViewShown straight away.
     */
    interface SearchViewListener {
        /**
         * Called when this view is shown.
         */
        fun onSearchViewShown()

        /**
         * Called when this view is closed.
         */
        fun onSearchViewClosed()
    }

    /**
     * submitQuery calls onQueryTextSubmit only for text that contains at least one character other
     * than whitespace.
     */
    interface QueryTextListener {
        /**
         * Called when the user submits the query.
         *
         * @param query the query text that is to be submitted
         * @return `true` if the query has been handled by the
         * listener, `false` to let the SearchView clear the text
         * and hide the keyboard.
         */
        fun onQueryTextSubmit(query: String?): Boolean

        /**
         * Called when the query text is changed.
         *
         * @param newText the new content of the query text field.
         */
        fun onQueryTextChange(newText: String?): Boolean
    }
}
