/*
 * Runs one of two actions chosen by kind.
 */
package talnolor

import android.widget.TextView
import kotlin.jvm.internal.Ref

class ViewActionCallback(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            // Kind 0 sets the target TextView's text and returns Unit.
            0 -> {
                val text = o as CharSequence?
                (target as TextView).text = text
                return Unit
            }
            else -> {
                val screen = o as ScreenWrapper
                // True only for a screen that is not, by identity, the ref's current element and
                // whose screen is translucent.
                return screen !== (target as Ref.ObjectRef<*>).element && screen.getScreen().isTranslucent()
            }
        }
    }
}
