/*
 * Saves the time chosen in a TimePickerDialog to the app settings, reschedules the repeating
 * reminder through r.T0, and then redraws the plan rows.
 */
package app.about;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import f.b.k.r;

import app.core.App;
import io.brareno.afm.notifications.AlarmReceiver;

/**
 * Stores the picked reminder time and moves the daily alarm to it.
 */
public final class PlanTimeListener implements TimePickerDialog.OnTimeSetListener {
  public final PlanListFragment fragment;

  public PlanTimeListener(PlanListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    // hourOfDay is 0 to 23 as the picker reports it; both values are stored before the alarm is
    // set.
    App.requireSettings().setInt("hour", hourOfDay);
    App.requireSettings().setInt("minute", minute);
    // r.T0 replaces any earlier reminder, so picking again moves the alarm instead of adding a
    // second one.
    r.T0(fragment.requireContext(), hourOfDay, minute, AlarmReceiver.class);
    PlanListFragment.getPlanAdapter().notifyDataSetChanged();
  }
}
