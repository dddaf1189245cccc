/*
 * Tests whether a View has a tag under tagKey, returning true when getTag(tagKey) is non-null.
 */
package talnolor

import android.view.View
import de.talnolor.utils.ViewUtils

class ViewTagPredicate(@JvmField val tagKey: Int) : UnaryFunction {
    override fun invoke(arg: Any?): Any? {
        val view: android.view.View = arg as android.view.View
        ViewUtils.VIEW_VISIBILITY
        return java.lang.Boolean.valueOf(view.getTag(tagKey) != null)
    }
}
