/*
 * Sets state to the result of ConnectionBridge.check for the content model, or to false when there
 * is no model.
 */
package talnolor

import android.content.Context

suspend fun FooterVisibilityCheck(
    contentModel: ContentModel?, context: Context,
    state: MutableState<Boolean>
) {
    if (contentModel == null) {
        state.value = false
        return
    }
    val show = ConnectionBridge.check(contentModel, context)
    state.value = show
}
