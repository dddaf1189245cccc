/*
 * Function object that sets a TextView's text from a Text and ignores null.
 */
package talnolor

import kotlin.Unit
import android.widget.TextView

import de.talnolor.utils.Text

class TextViewBinder(private val textView: TextView) : (Text?) -> Unit {
    override fun invoke(text: Text?) {
        if (text != null) {
            textView.text = text.get(textView.context)
        }
    }
}
