/*
 * Drawable ids, each constant equal to the R id of the same name, so callers need not import R.
 * DetailPageChangeListener picks ic_bookmark for an item whose favorite is 1 and
 * ic_bookmark_outline for any other value.
 */
package app.core;

import io.brareno.afm.R;

/**
 * Drawable ids, as R gives them.
 */
public final class DrawableIds {

  public static final int custom_cursor = R.drawable.custom_cursor;
  public static final int ic_bookmark = R.drawable.ic_bookmark;
  public static final int ic_bookmark_outline = R.drawable.ic_bookmark_outline;
  public static final int ic_bookmarks_outline = R.drawable.ic_bookmarks_outline;
  public static final int ic_calendar_outline = R.drawable.ic_calendar_outline;
  public static final int ic_chorus = R.drawable.ic_chorus;
  public static final int ic_notifications_off_outline = R.drawable.ic_notifications_off_outline;
  public static final int ic_notifications_outline = R.drawable.ic_notifications_outline;
  public static final int ic_reader_outline = R.drawable.ic_reader_outline;
  public static final int ic_toggle = R.drawable.ic_toggle;
  public static final int ic_toggle_outline = R.drawable.ic_toggle_outline;
  public static final int ic_unbookmark_outline = R.drawable.ic_unbookmark_outline;

}
