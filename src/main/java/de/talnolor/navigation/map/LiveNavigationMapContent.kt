package de.talnolor.navigation.map

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.view.DefaultMapContent
import talnolor.ComposeHostLambda
import talnolor.ComposeViewDisposer
import talnolor.InnerMapContentInitializer
import talnolor.ViewNavigation

/**
 * Map content that keeps a second DefaultMapContent and forwards binding, live-map-button and
 * padding changes to it. The inner instance is built on first access to innerContent.
 */
class LiveNavigationMapContent(context: Context) : DefaultMapContent(context, null, 0) {

    @JvmField
    val innerContent: Lazy<DefaultMapContent> = lazy(InnerMapContentInitializer(this))

    init {
        // initViews runs before the live-navigation layout is inflated into this view.
        initViews()
        inflate(context, R.layout.haf_map_content_live_navigation, this)
        findViewById<ComposeView>(R.id.composables).apply {
            // Ties the composition's disposal to the shared disposer strategy, not to the default
            // one.
            setViewCompositionStrategy(ComposeViewDisposer.DefaultComposeViewDisposer.instance)
            setContent {
                ComposeHostLambda(context, this)
            }
        }
    }

    override fun bind(
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        mapViewModel: MapViewModel,
        talnolorViewNavigation: ViewNavigation
    ) {
        // Reading value here creates the inner content if needed. It is bound before this view's
        // own bind.
        innerContent.value.bind(lifecycleOwner, fragmentManager, mapViewModel, talnolorViewNavigation)
        super.bind(lifecycleOwner, fragmentManager, mapViewModel, talnolorViewNavigation)
    }

    override fun setHasLiveMapButtons(hasLiveMapButtons: Boolean) {
        super.setHasLiveMapButtons(hasLiveMapButtons)
        // The outer view is updated first and the inner one second, so both end up with the same
        // flag.
        innerContent.value.setHasLiveMapButtons(hasLiveMapButtons)
    }

    override fun setPaddingTop(paddingTop: Int) {
        super.setPaddingTop(paddingTop)

        innerContent.value.setPaddingTop(paddingTop)
    }
}
