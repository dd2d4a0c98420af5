/*
 * Holds the tab_tint colour id, which TabSelectionListener applies to unselected tabs.
 */
package app.core;

import io.brareno.afm.R;

/**
 * Colour ids, as R gives them.
 */
public final class ColorResources {

  public static final int tab_tint = R.color.tab_tint;

}
