/*
 * Holds the colorAccent theme attribute id under app.core, so callers need not import the
 * generated R class.
 */
package app.core;

import io.brareno.afm.R;

/**
 * Theme attribute ids, as R gives them.
 */
public final class AttrIds {

  public static final int colorAccent = R.attr.colorAccent;

}
