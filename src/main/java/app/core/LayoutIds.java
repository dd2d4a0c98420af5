/*
 * Layout ids, each constant equal to the R id of the same name, so callers can inflate these
 * layouts without importing R.
 */
package app.core;

import io.brareno.afm.R;

/**
 * Layout ids, as R gives them.
 */
public final class LayoutIds {

  public static final int activity_fulldetails = R.layout.activity_fulldetails;
  public static final int activity_main = R.layout.activity_main;
  public static final int dialog_donate = R.layout.dialog_donate;
  public static final int dialog_fontsetting = R.layout.dialog_fontsetting;
  public static final int item_dial = R.layout.item_dial;
  public static final int item_library = R.layout.item_library;
  public static final int item_list = R.layout.item_list;
  public static final int item_pager = R.layout.item_pager;
  public static final int item_searchview = R.layout.item_searchview;
  public static final int item_tab = R.layout.item_tab;
  public static final int item_title = R.layout.item_title;

}
