/*
 * Handles the Done action of a page-number field. It checks the number against the range implied
 * by the activity's startIndex and turns the pager to that page, then dismisses the dialog held in
 * dialogRef and hides the keyboard.
 */
package app.detail

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import app.core.IdResources
import io.brareno.base.activities.BaseFullDetailActivity
import kotlin.jvm.internal.Ref

class PageJumpListener(
  val activity: BaseFullDetailActivity,
  val pageInput: EditText,
  val dialogRef: Ref.ObjectRef<*>
) : TextView.OnEditorActionListener {

  override fun onEditorAction(v: TextView, actionId: Int, e: KeyEvent?): Boolean {
    // Other actions return false, leaving them to default handling.
    if (actionId != EditorInfo.IME_ACTION_DONE) return false
    val goto = pageInput.text.toString().toIntOrNull()

    // Blank or non-numeric input parses to null. The accepted range runs from startIndex to
    // the last item's number, items.size - 1 when the numbers are pager indexes.
    val last = if (activity.startIndex == 0) activity.items.size - 1 else activity.items.size
    // Bad input shows a toast and returns true, so the action is consumed while the dialog and
    // keyboard stay open.
    if (goto == null || goto > last || goto < activity.startIndex) {
      Toast.makeText(
        activity,
        "Enter ${BaseFullDetailActivity.getCurrentItem().type} number between ${activity.startIndex} and $last ",
        Toast.LENGTH_SHORT
      )
        .show()
      return true
    }

    // With startIndex 1 and 10 items, inputs 1 to 10 are accepted and 10 goes to pager index 9.
    // With startIndex 0, inputs 0 to 9 are used as indexes directly.
    if (activity.startIndex == 0)
      activity.findViewById<ViewPager>(IdResources.viewPager).setCurrentItem(goto)
    else
      activity.findViewById<ViewPager>(IdResources.viewPager).setCurrentItem(goto - 1)
    (dialogRef.element as AlertDialog?)?.dismiss()
    val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(v.windowToken, 0)
    return true
  }
}
