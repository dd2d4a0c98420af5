/*
 * On selection, tints the tab's label white, records the tab's index as
 * HomeActivity.currentPosition and asks for the options menu to be rebuilt; on unselection, tints
 * the label back.
 */
package app.detail

import android.widget.TextView
import app.core.ColorResources
import com.google.android.material.tabs.TabLayout
import f.b.k.r

// Tints the selected home tab white and the others tab_tint, and makes the selected tab's slot
// the current one, whose flags decide the menu.
class TabSelectionListener(val tabLayout: TabLayout, val activity: HomeActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.customView as? TextView)?.let { r.K0(it, android.R.color.white) }
        activity.currentPosition = tab.position
        // Invalidated after the position is set, so the rebuilt menu reads the new tab.
        activity.invalidateOptionsMenu()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        (tab.customView as? TextView)?.let { r.K0(it, ColorResources.tab_tint) }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
