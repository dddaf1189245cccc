/*
 * Shows live-navigation map content that is itself a DefaultMapContent and also hosts a second,
 * lazily made DefaultMapContent inside the ComposeView of its inflated layout. bind,
 * setHasLiveMapButtons and setPaddingTop each pass the same arguments to both views, so the outer
 * and inner content stay configured alike.
 */
package de.talnolor.navigation.map

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.view.DefaultMapContent
import talnolor.ViewNavigation

class LiveNavigationMapContent(context: Context) : DefaultMapContent(context, null, 0) {

    /**
     * Whichever comes first, the first composition or one of the forwarding methods below, creates
     * this inner view. The other then reuses that same instance, so only one inner view exists per
     * outer view.
     */
    @JvmField
    val innerContent: Lazy<DefaultMapContent> = lazy { DefaultMapContent(context) }

    init {
        initViews()
        inflate(context, R.layout.haf_map_content_live_navigation, this)
        findViewById<ComposeView>(R.id.composables).apply {
            // The composition is disposed by the default strategy: when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            // The composables host the inner content, which creates it on the first composition.
            setContent {
                AndroidView(factory = { innerContent.value })
            }
        }
    }

    override fun bind(
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        mapViewModel: MapViewModel,
        talnolorViewNavigation: ViewNavigation
    ) {
        // The inner content is bound before the outer one. In setHasLiveMapButtons and
        // setPaddingTop the outer call comes first instead.
        innerContent.value.bind(lifecycleOwner, fragmentManager, mapViewModel, talnolorViewNavigation)
        super.bind(lifecycleOwner, fragmentManager, mapViewModel, talnolorViewNavigation)
    }

    override fun setHasLiveMapButtons(hasLiveMapButtons: Boolean) {
        super.setHasLiveMapButtons(hasLiveMapButtons)
        innerContent.value.setHasLiveMapButtons(hasLiveMapButtons)
    }

    override fun setPaddingTop(paddingTop: Int) {
        super.setPaddingTop(paddingTop)

        innerContent.value.setPaddingTop(paddingTop)
    }
}
