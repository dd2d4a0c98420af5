/*
 * Looks up the selected page's item by position, stores it in the static
 * BaseFullDetailActivity.dataItem, then refreshes the title and the star menu icon. Scroll events
 * are ignored.
 */
package app.detail

import androidx.viewpager.widget.ViewPager
import app.core.DrawableIds
import app.core.IdResources
import io.brareno.base.activities.BaseFullDetailActivity

// The swiped-to page becomes the shown item: the title and the star icon follow it.
class DetailPageChangeListener(val activity: BaseFullDetailActivity) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        // Page position indexes activity.items directly, so the pager's pages must be in the same
        // order as the list.
        val item = activity.items[position]
        BaseFullDetailActivity.dataItem = item
        activity.updateTitle()
        // menu is null until the options menu exists, and then the icon change is skipped;
        // favorite 1 shows the filled bookmark, any other value the outline.
        activity.menu?.findItem(IdResources.action_star)
            ?.setIcon(if (item.favorite == 1) DrawableIds.ic_bookmark else DrawableIds.ic_bookmark_outline)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
