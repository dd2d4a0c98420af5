/*
 * Stateless helpers exposed to Java through @JvmStatic. T0 builds the next trigger from today's
 * date at the given hour and minute and hands AlarmManager a daily repeating broadcast to the
 * receiver class; PlanTimeListener calls it after saving the time. a fills an AlertDialogButtons
 * builder with title and message and lets the caller's init add buttons. e and d1 start a link
 * viewer or a share chooser.
 */
package f.b.k

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.Spanned
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.dialog.AlertDialogButtons
import app.dialog.DialogButtons
import java.util.Calendar

// The app's own helpers: text, colours, the daily reminder alarm, dialogs, links and sharing.
object r {

    // Turns the app's HTML snippets (<b>, <br/>, links) into styled text
    @JvmStatic
    fun K(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * colorRes must be a colour resource id, not a colour value; it is resolved through the view's
     * own context.
     */
    @JvmStatic
    fun K0(textView: TextView, colorRes: Int) {
        textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
    }

    // Schedules the daily reminder at hour:minute, from today if that time is still ahead, else
    // from tomorrow. Scheduling again replaces the earlier alarm (same request code).
    @JvmStatic
    fun T0(context: Context, hour: Int, minute: Int, receiver: Class<*>) {
        // Starts from the current date and time, so only the time fields are replaced below.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        // Seconds and milliseconds are zeroed, so the trigger is exactly hour:minute:00. At 09:00
        // now, hour 8 gives tomorrow at 08:00, hour 10 gives today at 10:00, and 09:00 itself
        // gives tomorrow because the test is <=.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 1)
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for this receiver and request
        // code.
        val intent = PendingIntent.getBroadcast(context, 0, Intent(context, receiver), PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP wakes the device at wall-clock time; INTERVAL_DAY repeats every 24 hours from
        // the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, intent)
    }

    /**
     * Reads this app's own versionName from the package manager; it can be null when none is
     * declared.
     */
    @JvmStatic
    fun i1(context: Context): String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    // dp to px on this screen
    @JvmStatic
    fun R(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * The dialog is built but not shown here. title may be null, and init runs before the builder
     * is returned, so any buttons it adds are already set.
     */
    @JvmStatic
    fun a(
        context: Context,
        message: CharSequence,
        title: CharSequence?,
        init: (DialogButtons<out DialogInterface>) -> Unit
    ): DialogButtons<AlertDialog> {
        val buttons = AlertDialogButtons(context)
        buttons.builder.setTitle(title).setMessage(message)
        init(buttons)
        return buttons
    }

    // Opens the link in a viewer, as a new task when newTask is set. The callers also pass the
    // default-argument mask (2: newTask left at its default, false), which changes nothing here.
    @JvmStatic
    fun e(context: Context, url: String, newTask: Boolean, mask: Int) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // newTask matters when context is not an Activity, since starting an activity from such a
        // context needs FLAG_ACTIVITY_NEW_TASK; if no app handles the link, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(intent)
    }

    @JvmStatic
    fun d1(context: Context, text: String, subject: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        // subject serves as both the chooser title and EXTRA_SUBJECT.
        context.startActivity(Intent.createChooser(intent, subject))
    }
}
