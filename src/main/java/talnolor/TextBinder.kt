/*
 * Resolves an optional Text with the host's context, then sets the result on the view through
 * ViewUtils, which also handles visibility.
 */
package talnolor

import android.widget.TextView
import de.talnolor.utils.Text
import de.talnolor.utils.ViewUtils

class TextBinder(
    val textView: TextView,
    val fragment: EventHost
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        ViewUtils.setTextAndVisibility(
            textView,
            (value as Text?)?.get(fragment.requireContext())
        )
        return Unit
    }
}
