/*
 * One callback with two behaviours picked by mode: 0 toasts the selected CalendarDate in the
 * stored Context, and any other mode writes the stored String as the node's text.
 */
package talnolor

import android.content.Context

class DateSelectedOrSemanticsAction(private val mode: Int, private val value: Any?) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val date = p1 as CalendarDate
                val ctx = value as Context
                val message = "date selected $date"
                ToastUtils.show(ctx, message)
                Unit
            }

            else -> {
                val node = p1 as SemanticsScope
                node.text = value as String
                Unit
            }
        }
    }
}
