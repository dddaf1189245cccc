/*
 * Handles a click on external content by showing a fixed toast, and does nothing without an
 * activity.
 */
package talnolor

import de.talnolor.model.ExternalContent
import de.talnolor.utils.UiUtils

class ExternalContentClickHandler7(private val activity: Context2?) : (ExternalContent) -> Unit {
    override fun invoke(externalContent: ExternalContent) {
        if (activity != null) {
            UiUtils.showToast(activity, "Clicked on external content")
        }
    }
}
