/*
 * Posts the day's reading as a notification when an alarm broadcast arrives, unless the
 * notificationsOn preference holds a value other than 1. It parses the plans.json asset, picks
 * today's entry by day of year and the plan column by the activeplan preference, and builds a
 * notification that opens MainActivity with gotoPage set to 1. On Android O and later it first
 * registers a high-importance channel and uses the platform builder. Below O it uses
 * NotificationCompat with high priority and the default sound.
 */
package io.brareno.afm.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.model.Reading
import io.brareno.afm.MainActivity
import io.brareno.afm.R
import java.util.Calendar

class AlarmReceiver : BroadcastReceiver() {
    lateinit var mNotification: Notification
    lateinit var notificationManager: NotificationManager
    /**
     * For "AlarmReceiver" the name is longer than three characters, so the prefix is joined with
     * "Al". This string doubles as the channel id on O and later.
     */
    val TAG: String = AlarmReceiver::class.java.simpleName.let {
        "dmAudioStreamingLib_" + if (it.length > 3) it.substring(0, 2) else it
    }
    /**
     * The same id is passed to every notify call, so a new post replaces one still showing.
     */
    val notificationId = 1000

    override fun onReceive(context: Context, intent: Intent) {
        val prefs = context.getSharedPreferences("io.example.afm.account_details", Context.MODE_PRIVATE)

        // A missing key reads as 1, so notifications stay on until another value is stored.
        if(prefs.getInt("notificationsOn", 1) == 1) {

            notificationManager =
                context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
                        as NotificationManager

            // Stays empty below O, where there are no channels and the compat builder does not use
            // the id.
            var notificationChannelId = ""

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannelId = TAG
                notificationManager =
                    context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
                            as NotificationManager
                val channel = NotificationChannel(
                    notificationChannelId,
                    "Daily Reading Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.setShowBadge(true)
                channel.enableLights(true)
                channel.lightColor = Color.parseColor("#e8334a")
                channel.description = context.getString(R.string.notification_channel_description)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                // Runs on every broadcast. Creating a channel whose id already exists does not
                // reset settings the user has changed.
                notificationManager.createNotificationChannel(channel)
            }


            val homeIntent = Intent(context, MainActivity::class.java)
            homeIntent.putExtra("gotoPage", 1)

            val cal = Calendar.getInstance()
            // DAY_OF_YEAR starts at 1, so day 1 selects entry 0. Day 366 in a leap year falls back
            // to entry 364, the same one as day 365.
            val mDayOfYear = cal[Calendar.DAY_OF_YEAR]


            val reading = Reading(context.assets.open("plans.json").bufferedReader().use { it.readText() } )
            // Defaults to column 0 of each entry's values when no plan has been chosen.
            val iPlan = prefs.getInt("activeplan", 0 )
            val plan1Notification = "${reading.entries[if (mDayOfYear < 366) mDayOfYear - 1 else 364].values[iPlan]}" +
                    " \nMore reading plans available in the app"

            homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent and refreshes its
            // extras on each post.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                homeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            val resources = context.resources
            // On O and later the channel decides the sound, so only the pre-O builder applies this
            // URI.
            val defSoundId = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotification = Notification.Builder(
                    context.applicationContext,
                    notificationChannelId
                )
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(
                        R.drawable.notification_bible
                    )
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo))
                    .setAutoCancel(true)
                    .setContentTitle("Today's Bible Readings")
                    .setStyle(
                        Notification.BigTextStyle()
                            .bigText(plan1Notification)
                    )
                    .setContentText(plan1Notification)
                    .build()

            } else {
                val nb = NotificationCompat.Builder(context.applicationContext, notificationChannelId)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(
                            R.drawable.notification_bible
                    )
                nb.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo))
                nb.setAutoCancel(true)
                // Below O there is no channel importance, so this priority is what asks for a
                // prominent alert.
                nb.setPriority(NotificationCompat.PRIORITY_HIGH)
                nb.setContentTitle("Today's Bible Readings")
                val bigStyle: NotificationCompat.Style = NotificationCompat.BigTextStyle().bigText(
                    plan1Notification
                )
                nb.setStyle(bigStyle)
                nb.setSound(defSoundId)
                nb.setContentText(plan1Notification)
                mNotification = nb.build()
            }
            notificationManager.notify(notificationId, mNotification)

        }

    }

}
