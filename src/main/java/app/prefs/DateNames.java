/*
 * Fixed-size English name lists for turning Calendar fields into text.
 */
package app.prefs;

import java.util.Arrays;
import java.util.List;

/**
 * Day names indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first) and month names indexed by
 * Calendar.MONTH (January first).
 */
public final class DateNames {
  /**
   * DAY_OF_WEEK is 1 for Sunday, so use days.get(dayOfWeek - 1); Calendar.MONTH is 0 for January,
   * so months.get(month) needs no shift.
   */
  public static final List<String> days = Arrays.asList(
      "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday");
  public static final List<String> months = Arrays.asList(
      "January", "February", "March", "April", "May", "June", "July", "August", "September",
      "October", "November", "December");
}
