/*
 * Predicate that is true when the captured tag equals the container's tag by equals, so two null
 * tags also match.
 */
package talnolor

import android.view.View
import android.view.ViewGroup

import de.talnolor.utils.ViewUtils

class TagMatcher(val container:ViewGroup, val tag:Any?) : Function1<View, Boolean> {
    override fun invoke(view: View): Boolean {
        val visibility = ViewUtils.VIEW_VISIBILITY
        val isCorrectContainer = tag == container.tag
        return isCorrectContainer
    }
}
