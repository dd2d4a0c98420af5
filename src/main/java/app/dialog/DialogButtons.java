package app.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import h.e_2;
import h.h.a.a;

@SuppressLint(value = {"SupportAnnotationUsage"})
public interface DialogButtons<D extends DialogInterface> {
   void setNegativeButton(String text, a<? super DialogInterface, e_2> onClicked);

   void setPositiveButton(String text, a<? super DialogInterface, e_2> onClicked);
}
