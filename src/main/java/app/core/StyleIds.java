/*
 * Holds the two dialog style ids under their R names.
 */
package app.core;

import io.brareno.afm.R;

/**
 * Style ids, as R gives them.
 */
public final class StyleIds {

  public static final int DialDialogTheme = R.style.DialDialogTheme;
  public static final int FullScreenDialog = R.style.FullScreenDialog;

}
