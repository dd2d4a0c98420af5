/*
 * Two singleton click actions for dialogs, usable as Kotlin function values.
 */
package app.detail

import android.content.DialogInterface

// Button actions for the app's info dialogs.

object CloseDialogAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // cancel also fires the dialog's cancel listener before dismissing; dismiss below does
        // not.
        dialog.cancel()
    }
}

object DismissDialogAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
