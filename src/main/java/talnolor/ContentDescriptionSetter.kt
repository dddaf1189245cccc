/*
 * Sets a view's content description from text resolved against the view's context. Null text
 * clears it.
 */
package talnolor

import kotlin.Unit
import android.view.View
import de.talnolor.utils.Text

class ContentDescriptionSetter(val view: View) : UnaryFunction<Text?,Unit>
{
    override fun invoke(text: Text?) = run { view.contentDescription = text?.get(view.context) }
}
