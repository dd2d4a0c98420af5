package app.model

import app.about.ExpandableFragment

/**
 * One home tab: its icon, label and fragment (the one the pager shows). visible shows the search action
 * and enabled the favourites filter while the tab is selected.
 */
class Slot(val icon: Int, val label: String, val fragment: ExpandableFragment, val visible: Boolean, val enabled: Boolean)
