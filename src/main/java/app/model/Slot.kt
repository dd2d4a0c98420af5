package app.model

import app.about.ExpandableFragment

/**
 * One home tab: its icon (level), label and fragment (source, the one the pager shows). visible shows the search action
 * and enabled the favourites filter while the tab is selected.
 */
class Slot(val level: Int, val label: String, val source: ExpandableFragment, val visible: Boolean, val enabled: Boolean)
