/*
 * Adapts an AlertDialog.Builder to the DialogButtons contract. Callers set the negative and
 * positive buttons, each with a label and a Kotlin callback, and then call show, which builds and
 * displays the dialog. Each button gets its own listener object that hands the clicked dialog to
 * the callback and ignores which button index was pressed.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogButtons implements DialogButtons<AlertDialog> {
   /**
    * Buttons must be set before show, because the builder's settings only reach dialogs it creates
    * afterwards.
    */
   public final AlertDialog.Builder builder;
   public final Context context;

   public AlertDialogButtons(Context context) {
      this.context = context;
      this.builder = new AlertDialog.Builder(this.context);
   }

   /**
    * Returns the displayed dialog as a DialogInterface so the caller can dismiss it later.
    */
   public DialogInterface show() {
      AlertDialog dialog = this.builder.show();
      Intrinsics.checkNotNullExpressionValue(dialog, "builder.show()");
      return dialog;
   }

   @Override
   public void setNegativeButton(String text, Function1<? super DialogInterface, Unit> onClicked) {
      this.builder.setNegativeButton(text, new NegativeButtonListener(onClicked));
   }

   @Override
   public void setPositiveButton(String text, Function1<? super DialogInterface, Unit> onClicked) {
      this.builder.setPositiveButton(text, new PositiveButtonListener(onClicked));
   }

   /**
    * Passes a negative-button click to the stored callback with the dialog; the which argument is
    * not used.
    */
   public static final class NegativeButtonListener implements DialogInterface.OnClickListener {
      public final Function1 listener;

      public NegativeButtonListener(Function1 listener) {
         this.listener = listener;
      }

      @Override
      public final void onClick(DialogInterface dialog, int which) {
         Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
         this.listener.invoke(dialog);
      }
   }

   public static final class PositiveButtonListener implements DialogInterface.OnClickListener {
      public final Function1 listener;

      public PositiveButtonListener(Function1 listener) {
         this.listener = listener;
      }

      @Override
      public final void onClick(DialogInterface dialog, int which) {
         Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
         this.listener.invoke(dialog);
      }
   }
}
