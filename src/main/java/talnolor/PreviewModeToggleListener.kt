/*
 * Applies a preview-mode flag to a MapFragment's views, treating null as false. In preview mode
 * the map content and the fast selector are hidden and the map container is hidden from
 * accessibility; otherwise all of them are shown. A touch-intercepting view gets its content
 * description bound to the view model's QA text and a click listener built from the current flag.
 */
package talnolor

import android.view.View
import de.talnolor.android.R
import de.talnolor.utils.livedata.BindingUtils

class PreviewModeToggleListener(@JvmField val fragment: MapFragment) : Function1<Boolean?, Unit> {
    override fun invoke(previewMode: Boolean?) {
        val isPreviewModeActive = previewMode == true
        val previewModeTouchInterceptor =
            fragment.getViewScreen().findViewById<View>(R.id.view_map_preview_mode_click_receiver)!!
        fragment.getViewLifecycleOwner().let {
            val qaTextLiveData = f4i.b(fragment.getMapViewModel().qaTextLiveData, ContentDescriptionMapper())
            BindingUtils.bindContentDescriptionText(previewModeTouchInterceptor, it, qaTextLiveData)
        }
        // A new listener is set on each call, so clicks always see the latest flag.
        previewModeTouchInterceptor.setOnClickListener(
            ConditionalClickListener(isPreviewModeActive, fragment)
        )
        fragment.getMapContentView().setVisibility(if (isPreviewModeActive) View.GONE else View.VISIBLE)
        val fastSelectorView = fragment.getViewScreen().findViewById<View>(
            R.id.view_map_fastselector
        )
        if (fastSelectorView != null) {
            fastSelectorView.visibility = if (isPreviewModeActive) View.GONE else View.VISIBLE
        }
        val mapCustomView = fragment.getViewScreen().findViewById<View>(
            R.id.frag_map_container
        )
        // Hidden from accessibility in preview mode; restored for the map container and its
        // children when the map is shown.
        if (mapCustomView != null) {
            mapCustomView.importantForAccessibility =
                if (isPreviewModeActive) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }
}
