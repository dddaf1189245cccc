/*
 * Runs one of two actions, chosen by kind. Kind 0 shows a string in a view's elapsed-time text,
 * and any other kind adds one descriptor element for each serializer in a map.
 */
package talnolor

import kotlin.Unit
import android.view.View
import android.widget.TextView
import de.talnolor.utils.ViewUtils

class SwitchingLambda(val kind : Int, val obj: Any) :  Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(kind) {
            // If the view has no such text view, nothing happens.
            0 -> (obj as View).findViewById<TextView>(de.talnolor.android.R.id.text_elapsed_time)?.let {
                ViewUtils.setTextAndVisibility(it, p1 as String?)
            }

            else -> (p1 as SerialDescriptorBuilder).run {
                (obj as SerializerMap).serializers.forEach { (name, serializer) ->
                    element(name, serializer.descriptor)
                }
            }
        }

    }
}
