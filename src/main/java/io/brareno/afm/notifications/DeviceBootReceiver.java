package io.brareno.afm.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import f.b.k.r;

import h.h.b.d;

public final class DeviceBootReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      if (context == null) {
         d.e("context");
         throw null;
      } else if (intent == null) {
         d.e("intent");
         throw null;
      } else {
         SharedPreferences preferences = context.getSharedPreferences("org.example.songbook.account_details", 0);
         d.b(preferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
         // Only the boot broadcast reschedules, and any other action is ignored. When no time was
         // saved, the defaults give 6:00.
         if (d.a(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            // reschedule the daily alarm at the stored time
            r.T0(context, preferences.getInt("hour", 6), preferences.getInt("minute", 0), AlarmReceiver.class);
         }
      }
   }
}
