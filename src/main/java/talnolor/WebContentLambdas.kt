/*
 * One class serves two callbacks selected by kind. Kind 0 sets enter and exit to 0 on an
 * AnimationScope. Any other kind rebuilds a WebContentState from a saved map.
 */
package talnolor

import androidx.compose.animation.core.AnimationScope

import android.os.Bundle

class WebContentLambdas(@JvmField val kind: Int) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                (value as AnimationScope).apply {
                    enter = 0
                    exit = 0
                }
                return Unit
            }

            else -> {
                // Missing keys yield null values, while a value of the wrong type throws
                // ClassCastException.
                val savedState = value as Map<*, *>
                val webContentState = WebContentState(PageStateDefaults.Empty)
                val pageTitle = savedState["pagetitle"] as String?
                webContentState.selectedPage.setValue(pageTitle)
                val lastLoadedUrl = savedState["lastloaded"] as String?
                webContentState.pendingUrl.setValue(lastLoadedUrl)
                val rendererUris = savedState["bundle"] as Bundle?
                webContentState.savedState = rendererUris
                return webContentState
            }
        }
    }

}
