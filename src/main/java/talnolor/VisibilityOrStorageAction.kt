/*
 * Runs one of two actions by kind: kind 0 shows or hides a constraint Group with an animated
 * transition, and any other kind updates a customer_storage row through the SQLite connection
 * passed in.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.sqlite.SQLiteConnection
import androidx.transition.TransitionManager

class VisibilityOrStorageAction(val kind: Int, val target: Any?, val extra: Any?) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		when (kind) {
			0 -> {
				val visible = p1 as Boolean?
				TransitionManager.beginDelayedTransition((target as View).parent as ViewGroup, null)
				val v = extra as Group
				v.visibility = if (visible!!) View.VISIBLE else View.GONE
			}
			else -> {
				val category = target as String
				val data = extra as String
				// target and extra are bound to the first and second placeholders, in that order.
				val statement = (p1 as SQLiteConnection).prepare("UPDATE customer_storage SET json_map = ? WHERE name = ? ")
				try {
					statement.bindText(1, category)
					statement.bindText(2, data)
					statement.step()
				} finally {
					// Runs even when step throws, so the statement is always closed.
					statement.close()
				}
			}
		}
		return Unit
  }
}
