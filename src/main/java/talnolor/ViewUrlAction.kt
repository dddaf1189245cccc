/*
 * Hides the URL dialog first, then opens url through AppUtils only when a host context is present.
 */
package talnolor

import kotlin.Unit
import de.talnolor.utils.AppUtils

class ViewUrlAction(val state: UrlState,
                    val context: HostContext?,
                    val url: String) : NoArgFunction<Unit> {
    override fun invoke() {
        state.dialogVisible.setValue(false)
        context?.let {
            AppUtils.viewUrl(it, url)
        }
    }
}
