/*
 * Resolves a touch on a TextView to the clickable span under the finger. The touch point is
 * shifted by padding and scroll into layout coordinates, mapped to a line and character offset,
 * and the first ClickableSpan covering that offset fires on release.
 */
package app.prefs

import android.text.Layout
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

object ClickableSpanTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return false
        var x = event.x.toInt()
        var y = event.y.toInt()
        val tv = v as TextView
        x -= tv.totalPaddingLeft
        y -= tv.totalPaddingTop

        x += tv.scrollX
        y += tv.scrollY

        val layout: Layout = tv.layout
        val line: Int = layout.getLineForVertical(y)
        val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())
        val span = Spannable.Factory.getInstance().newSpannable(tv.text)
        val link: Array<ClickableSpan> = span.getSpans(off, off, ClickableSpan::class.java)

        if (link.isNotEmpty()) {
            if (action == MotionEvent.ACTION_UP) {
                link[0].onClick(tv)
            }
            // Claiming the down event as well is what lets the matching up event reach this
            // listener.
            return true
        }
        return false
    }
}
