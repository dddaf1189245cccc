package talnolor

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import de.talnolor.utils.setHtmlText

/**
 * Sets the text of a string resource as HTML on the text view and hides the view if the
 * resulting text is empty.
 *
 * @param resId  Resource ID of the text to be set on the text view.
 */
fun TextView.setTextFromResource(@StringRes resId: Int) {
    val view = this
    // getText keeps styled text, which is passed on to the HTML setter.
    val text = view.context.getText(resId)

    setHtmlText(view, text)
    // Checks the text the view holds after the HTML has been applied, not the raw resource, so
    // markup that renders to nothing hides the view.
    view.visibility = if (view.text.isNotEmpty()) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
