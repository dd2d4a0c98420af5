/*
 * Contract for giving a dialog a negative and a positive button, each with a label and a callback
 * that receives the clicked dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint(value = {"SupportAnnotationUsage"})
public interface DialogButtons<D extends DialogInterface> {
   void setNegativeButton(String text, Function1<? super DialogInterface, Unit> onClicked);

   void setPositiveButton(String text, Function1<? super DialogInterface, Unit> onClicked);
}
