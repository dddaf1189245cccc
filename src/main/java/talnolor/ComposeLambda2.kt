/*
 * Single function object switching on classId: 0 turns a LocalTime into text resolved against a
 * Context, and any other id measures a CoordinateSpace and hands a float to a callback.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.get
import kotlinx.datetime.LocalTime

internal class ComposeLambda2(private val classId: Int, private val target: Any) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        // How target is cast depends on classId: a Context for 0, a (Float) -> Unit otherwise; a
        // mismatched pairing throws ClassCastException.
        when (this.classId) {
            0 -> {
                val time = it as LocalTime
                return get(TimeFormatUtils.createTimeText(time), this.target as Context)
            }
            else -> {
                val coordinates = it as CoordinateSpace
                val root = coordinates.root
                // Height of the parent minus the top offset, unless this element has no height
                val f = if (root != null) {
                    val intSize: Int? = root.size.toInt()
                    val intSize2 = coordinates.size.toInt()
                    var number: Int? = intSize
                    // Example: root size 800, element top 120 and a nonzero element size give 800
                    // - 120 = 680; an element size of 0 yields 0.
                    if (intSize2 == 0) {
                        number = null
                    }
                    if (number != null) {
                        number.toFloat() - CoordinateSpaceUtils.boundsInRoot(coordinates).top
                    } else {
                        coordinates.size.toInt().toFloat()
                    }
                } else {
                    coordinates.size.toInt().toFloat()
                }
                (this.target as Function1<Float, Unit>).invoke(java.lang.Float.valueOf(f))
                return Unit
            }
        }
    }
}
