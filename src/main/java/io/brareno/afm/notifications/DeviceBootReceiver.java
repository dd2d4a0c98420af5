/*
 * Reacts to the broadcast sent after the device finishes booting. It reads a stored hour and
 * minute from a private preferences file and passes them, with the context and the AlarmReceiver
 * class, to r.T0.
 */
package io.brareno.afm.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import f.b.k.r;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceBootReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      // A null context or intent fails Kotlin's parameter check and throws before any work is
      // done.
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
         throw null;
      } else if (intent == null) {
         Intrinsics.checkNotNullParameter(intent, "intent");
         throw null;
      } else {
         SharedPreferences preferences = context.getSharedPreferences("io.example.afm.account_details", Context.MODE_PRIVATE);
         Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
         // Any other action is ignored. When nothing is stored, the hour defaults to 6 and the
         // minute to 0.
         if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            // reschedule the daily alarm at the stored time
            r.T0(context, preferences.getInt("hour", 6), preferences.getInt("minute", 0), AlarmReceiver.class);
         }
      }
   }
}
