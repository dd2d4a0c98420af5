package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import h.e_2;
import h.h.a.a;
import h.h.b.d;

/**
 * Adapts an AlertDialog.Builder to DialogButtons. Buttons must be set before show(), because the
 * shown dialog is built from the builder's settings at that moment.
 */
public final class AlertDialogButtons implements DialogButtons<AlertDialog> {
   public final AlertDialog.Builder builder;
   public final Context context;

   public AlertDialogButtons(Context context) {
      this.context = context;
      this.builder = new AlertDialog.Builder(this.context);
   }

   /**
    * Builds and displays the dialog in one step. Each call creates a new dialog from the builder's
    * current settings.
    */
   public DialogInterface show() {
      AlertDialog dialog = this.builder.show();
      d.b(dialog, "builder.show()");
      return dialog;
   }

   @Override
   public void setNegativeButton(String text, a<? super DialogInterface, e_2> onClicked) {
      this.builder.setNegativeButton(text, new NegativeButtonListener(onClicked));
   }

   @Override
   public void setPositiveButton(String text, a<? super DialogInterface, e_2> onClicked) {
      this.builder.setPositiveButton(text, new PositiveButtonListener(onClicked));
   }

   /**
    * Passes only the clicked dialog to the callback. The button index in which is ignored.
    */
   public static final class NegativeButtonListener implements DialogInterface.OnClickListener {
      public final a listener;

      public NegativeButtonListener(a listener) {
         this.listener = listener;
      }

      @Override
      public final void onClick(DialogInterface dialog, int which) {
         a callback = this.listener;
         d.b(dialog, "dialog");
         callback.b(dialog);
      }
   }

   /**
    * Same as NegativeButtonListener: the callback gets the dialog, and which is ignored.
    */
   public static final class PositiveButtonListener implements DialogInterface.OnClickListener {
      public final a listener;

      public PositiveButtonListener(a listener) {
         this.listener = listener;
      }

      @Override
      public final void onClick(DialogInterface dialog, int which) {
         a callback = this.listener;
         d.b(dialog, "dialog");
         callback.b(dialog);
      }
   }
}
