/*
 * Checks the reading plans list, its daily reminder alarm and boot-time rescheduling through the
 * real activity, the shadowed alarm and notification managers, and the shared settings. readings()
 * starts MainActivity, pages the ViewPager to index 1 and returns the PlanListFragment's root
 * view, which is the RecyclerView. row() idles first so pending binds are applied. today() derives
 * expected tags from the fragment's own parsed readings, so the tests follow the asset instead of
 * hard-coding a day. The h900dp qualifier makes the screen tall enough for rows up to position 9
 * to have view holders.
 */
package app.about;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.core.App;
import app.model.Reading;
import io.brareno.afm.MainActivity;
import io.brareno.afm.R;
import io.brareno.afm.notifications.DeviceBootReceiver;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

/** The Readings tab, the reminder alarm and the boot receiver, each run as a user or the system would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class ReadingsTest {
  /**
   * The application context whose shadowed system services hold the alarms and notifications.
   */
  private final Context app = RuntimeEnvironment.getApplication();

  private static void idle() {
    // Advances the paused main looper by 500 ms and runs everything that falls due in that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
  }

  private static MainActivity start(Intent intent) {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    idle();
    return activity;
  }

  /** Starts the app, selects the Readings tab and returns its list. */
  private static RecyclerView readings() {
    ((ViewPager) start(null).findViewById(R.id.viewPager)).setCurrentItem(1);
    idle();
    // getInstance() is a static accessor; the fragment's root view is the list itself, hence the
    // cast.
    return (RecyclerView) PlanListFragment.getInstance().requireView();
  }

  private static View row(RecyclerView list, int position) {
    idle();
    // findViewHolderForAdapterPosition returns null for a position that is not laid out, so an
    // off-screen row throws here.
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private static int icon(View row) {
    return shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
  }

  private static List<String> tags(View row) {
    ViewGroup group = row.findViewById(R.id.tagGroup);
    List<String> tags = new ArrayList<>();
    for (int i = 0; i < group.getChildCount(); i++) {
      tags.add(((TextView) group.getChildAt(i)).getText().toString());
    }
    return tags;
  }

  private static String today(int plan) {
    int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    // DAY_OF_YEAR starts at 1 and the asset has 365 entries. min(day, 365) - 1 maps day 366 to
    // index 364, the last entry, and plan selects that day's value.
    return PlanListFragment.getInstance().readings.entries.get(Math.min(day, 365) - 1).values.get(plan);
  }

  private ShadowAlarmManager alarms() {
    return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
  }

  private List<Notification> notifications() {
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  /** The one alarm is daily, at the next hour:minute to come (an hour's slack for a DST change). */
  private void assertDailyAt(int hour, int minute) {
    // Exactly one alarm, so rescheduling replaces the earlier alarm rather than adding another.
    assertEquals(1, alarms().getScheduledAlarms().size());
    ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
    Calendar at = Calendar.getInstance();
    at.setTimeInMillis(alarm.triggerAtTime);
    // The time is compared without zero padding, so 7:05 is written "7:5".
    assertEquals(hour + ":" + minute, at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
    long ahead = alarm.triggerAtTime - System.currentTimeMillis();
    // The trigger must be in the future and at most a day plus an hour ahead.
    assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY + AlarmManager.INTERVAL_HOUR);
    assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
  }

  @Test
  public void plansAssetGivesEveryDayOneReadingPerPlan() {
    readings();
    PlanListFragment fragment = PlanListFragment.getInstance();
    assertEquals(365, fragment.readings.entries.size());
    for (Reading.ReadingTags day : fragment.readings.entries) {
      // planItems also holds the date and reminder rows at positions 0 and 1. A day therefore has
      // planItems.length - 2 values, and the plan at row r reads value r - 2.
      assertEquals(fragment.planItems.length - 2, day.values.size());
    }
  }

  @Test
  public void pickedDateShowsThatDaysReadings() {
    RecyclerView list = readings();
    // Formatted in the default time zone, the same day the app shows.
    String today = new SimpleDateFormat("EEEE, MMMM d", Locale.US).format(new Date());
    assertEquals(today + " bible readings ( pick date )", text(row(list, 0), R.id.title));

    // DatePicker months start at 0, so this is 5 January 2026.
    pickDate(list, 2026, 0, 5);
    assertEquals("Monday, January 5 bible readings ( pick date )", text(row(list, 0), R.id.title));
    // Row 5 is plan 3, and each tag is one reading for that day.
    assertEquals(Arrays.asList("Gen 11-12", "Matt 3", "Prov 5"), tags(row(list, 5)));

    // Day 366 of a leap year reuses the last entry.
    pickDate(list, 2024, 11, 31);
    // Row 2 is plan 0.
    assertEquals(Arrays.asList("Rev 19-22"), tags(row(list, 2)));
  }

  private static void pickDate(RecyclerView list, int year, int month, int day) {
    row(list, 0).performClick();
    DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // updateDate sets the picker, and the positive button then passes that date to the listener.
    dialog.getDatePicker().updateDate(year, month, day);
    dialog.getButton(BUTTON_POSITIVE).performClick();
  }

  @Test
  public void pickedTimeIsStoredAndReschedulesTheAlarm() {
    RecyclerView list = readings();
    // Before any choice the reminder shows 06:00, the first-start default.
    assertEquals("06:00 daily reminder ( pick time )", text(row(list, 1), R.id.title));

    row(list, 1).performClick();
    TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
    // updateTime takes a 24-hour hour and a minute.
    dialog.updateTime(7, 5);
    dialog.getButton(BUTTON_POSITIVE).performClick();

    assertEquals("07:05 daily reminder ( pick time )", text(row(list, 1), R.id.title));
    assertEquals(7, App.requireSettings().getInt("hour", 0));
    assertEquals(5, App.requireSettings().getInt("minute", 0));
    // Picking a time stores it and reschedules, leaving one alarm at 7:05.
    assertDailyAt(7, 5);
  }

  @Test
  public void reminderIconSwitchesRemindersOffAndOn() {
    RecyclerView list = readings();
    assertEquals(R.drawable.ic_notifications_outline, icon(row(list, 1)));

    // With reminders off the alarm is still scheduled, but firing it posts nothing.
    row(list, 1).findViewById(R.id.icon).performClick();
    assertEquals(R.drawable.ic_notifications_off_outline, icon(row(list, 1)));
    alarms().fireAlarm(alarms().peekNextScheduledAlarm());
    idle();
    assertTrue(notifications().isEmpty());

    row(list, 1).findViewById(R.id.icon).performClick();
    assertEquals(R.drawable.ic_notifications_outline, icon(row(list, 1)));
    // Turning reminders back on stores 1 under notificationsOn.
    assertEquals(1, App.requireSettings().getInt("notificationsOn", -1));
  }

  @Test
  public void planRowExpandsToTodaysReadingAndIconMakesItActive() {
    RecyclerView list = readings();
    View chron = row(list, 3);
    assertEquals("Chronological Order Plan", text(chron, R.id.title));
    assertEquals(View.GONE, chron.findViewById(R.id.expanInfoLayout).getVisibility());

    chron.performClick();
    assertEquals(View.VISIBLE, chron.findViewById(R.id.expanInfoLayout).getVisibility());
    assertEquals(PlanListFragment.getInstance().planItems[3].description, text(chron, R.id.txtMore));
    // Uses today(1) because row 3 is plan 1; the expanded tags are that day's value split on "; ".
    assertEquals(Arrays.asList(today(1).split("; ")), tags(chron));

    // Leaves a second row expanded before the icon tap.
    row(list, 9).performClick(); // Psalms and Wisdom opened too
    chron.findViewById(R.id.icon).performClick();
    // activeplan stores the plan index, which is the row minus two.
    assertEquals(1, App.requireSettings().getInt("activeplan", -1));
    assertEquals(R.drawable.ic_toggle, icon(row(list, 3)));
    assertEquals(R.drawable.ic_toggle_outline, icon(row(list, 2)));
    // the redrawn rows start collapsed, whatever row a recycled view showed before
    for (int i = 2; i < PlanListFragment.getInstance().planItems.length; i++) {
      assertEquals(View.GONE, row(list, i).findViewById(R.id.expanInfoLayout).getVisibility());
      assertEquals(0f, row(list, i).findViewById(R.id.toggleExpand).getRotation(), 0f);
    }
  }

  @Test
  public void firedAlarmPostsTodaysReadingOfActivePlanOpeningReadings() {
    readings();
    // Plan 3, shown at row 5, becomes the plan the notification reads from.
    App.requireSettings().setInt("activeplan", 3);
    alarms().fireAlarm(alarms().peekNextScheduledAlarm());
    idle();

    assertEquals(1, notifications().size());
    Notification notification = notifications().get(0);
    assertEquals("Today's Bible Readings", notification.extras.getString(Notification.EXTRA_TITLE));
    // The body is today's value for the active plan, then a space, a newline and a fixed closing
    // line.
    assertEquals(today(3) + " \nMore reading plans available in the app",
        notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    // Starting the activity with the notification's saved intent opens it on page 1.
    MainActivity opened = start(shadowOf(notification.contentIntent).getSavedIntent());
    assertEquals(1, ((ViewPager) opened.findViewById(R.id.viewPager)).getCurrentItem());
  }

  @Test
  public void bootReschedulesAtStoredTimeAndOtherActionsDoNothing() {
    App.requireSettings().setInt("hour", 21);
    App.requireSettings().setInt("minute", 15);
    // The receiver is called directly with LOCKED_BOOT_COMPLETED, and no alarm results.
    new DeviceBootReceiver().onReceive(app, new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
    assertTrue(alarms().getScheduledAlarms().isEmpty());

    // Sent as a broadcast, so delivery also depends on the receiver being registered for
    // BOOT_COMPLETED.
    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    idle();
    assertDailyAt(21, 15);
  }

  @Test
  public void firstStartSchedulesSixOClockOnce() {
    start(null);
    assertDailyAt(6, 0);
    assertEquals(6, App.requireSettings().getInt("hour", -1));

    ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarms().peekNextScheduledAlarm().operation);
    start(null);
    // A second start does not schedule again, even with no alarm left.
    assertTrue(alarms().getScheduledAlarms().isEmpty());
  }
}
