package de.talnolor.maps.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.map.viewmodel.MapViewModel
import talnolor.ViewNavigation

/**
 * The views a map screen lays over its map (buttons, floor chooser, license text). A screen binds
 * it to its [MapViewModel] once its view exists, and starts and stops it with the screen.
 */
abstract class BasicMapContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** True between [startTracking] and [stopTracking], i.e. while the screen is started. */
    var isTracking: Boolean = false
        private set

    /**
     * Wires the content to [mapViewModel] for as long as [lifecycleOwner] lives; [navigation]
     * opens the screens the content links to.
     */
    abstract fun bind(
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        mapViewModel: MapViewModel,
        navigation: ViewNavigation
    )

    /** The screen became visible: the content follows the map state again. */
    open fun startTracking() {
        isTracking = true
    }

    /** The screen is no longer visible. */
    open fun stopTracking() {
        isTracking = false
    }

    /** Shows the license notice of the current map mode, null for none. */
    abstract fun setLicenseText(licenseText: CharSequence?)

    /** Whether the live map buttons (mode, recenter) are offered. */
    abstract fun setHasLiveMapButtons(hasLiveMapButtons: Boolean)

    /** Keeps the top [paddingTop] pixels free, e.g. for a toolbar over the map. */
    open fun setPaddingTop(paddingTop: Int) {
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }
}
