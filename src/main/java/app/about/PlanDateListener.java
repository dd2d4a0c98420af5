/*
 * Copies the date chosen in a DatePickerDialog into PlanListFragment's shared calendar and date
 * fields, then has the plan adapter redraw its rows from them.
 */
package app.about;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Takes the picked date into the fragment's date fields, so the rows show that day's readings.
 */
public final class PlanDateListener implements DatePickerDialog.OnDateSetListener {
  public final PlanListFragment fragment;

  public PlanDateListener(PlanListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    Calendar calendar = fragment.calendar;
    // Day of week and day of year are read back after the set, so they match the picked date;
    // month is zero-based as DatePicker gives it, so picking 1 February yields dayOfYear 32.
    calendar.set(year, month, dayOfMonth);
    fragment.year = year;
    fragment.month = month;
    fragment.dayOfMonth = dayOfMonth;
    fragment.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    fragment.dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    // Runs after every field is updated, so the redrawn rows bind the new date.
    PlanListFragment.getPlanAdapter().notifyDataSetChanged();
  }
}
