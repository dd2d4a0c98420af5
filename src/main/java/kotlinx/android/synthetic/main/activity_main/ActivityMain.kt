/*
 * Extension properties that give HomeActivity typed access to its toolbar, app name, search view,
 * tabs and pager; each getter calls getCachedView with an id and casts the result.
 */
package kotlinx.android.synthetic.main.activity_main

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.core.IdResources
import app.detail.HomeActivity
import com.google.android.material.tabs.TabLayout
import io.brareno.afm.R
import io.brareno.base.customviews.SearchView

// The views of layout activity_main that HomeActivity uses, found through its view cache.

val HomeActivity.toolbar: Toolbar get() = getCachedView(IdResources.toolbar) as Toolbar

val HomeActivity.appName: TextView get() = getCachedView(R.id.appName) as TextView

val HomeActivity.searchView: SearchView get() = getCachedView(R.id.searchView) as SearchView

val HomeActivity.tabLayout: TabLayout get() = getCachedView(R.id.tabLayout) as TabLayout

/**
 * The toolbar and pager ids come from IdResources and the rest from R.id; a view of another class
 * under an id makes the cast throw ClassCastException.
 */
val HomeActivity.viewPager: ViewPager get() = getCachedView(IdResources.viewPager) as ViewPager
