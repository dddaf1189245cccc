/*
 * The selector picks how target is used. With 0, an element of a type descriptor is formatted as
 * its name and serial name. With any other value, the follow mode buttons of a walk directions
 * controller are toggled.
 */
package talnolor

import android.view.View
import de.talnolor.android.R
import de.talnolor.utils.setVisible

class SelectorFunction(
    @JvmField val selector: Int,
    @JvmField val target: Any?
) : Invokable1 {
    override fun invoke(o: Any?): Any? {
        when (selector) {
            0 -> {
                val index = o as Int
                val descriptor = target as TypeDescriptor
                // For index i this gives "name: serialName", for example "x: kotlin.Int" for an
                // element x whose descriptor has that serial name.
                return descriptor.elementName(index) + ": " + descriptor.elementDescriptor(index).serialName()
            }
            else -> {
                // Shows the start button while following is off and the stop button while it is on
                val following = o as Boolean
                val controller = target as WalkDirectionsController
                val startButton = controller.requireView().findViewById<View>(R.id.walk_directions_follow_mode_start_button)
                // The safe calls skip a button that findViewById does not find, instead of
                // failing.
                startButton?.setVisible(!following)
                val stopButton = controller.requireView().findViewById<View>(R.id.walk_directions_follow_mode_stop_button)
                stopButton?.setVisible(following)
                return UnitValue.INSTANCE
            }
        }
    }
}
