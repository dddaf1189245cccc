package de.talnolor.maps.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.utils.ViewUtils
import talnolor.ViewNavigation

/**
 * The standard content over a map: the floor chooser, the live map mode button, the recenter
 * button of a followed journey (shown by the journey flyout) and the license notice of the map
 * mode.
 */
open class DefaultMapContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicMapContent(context, attrs, defStyleAttr) {

    /** The area over the map itself; accessibility focus goes here. */
    lateinit var mapView: View

    /** Switches the live map on and off. */
    lateinit var modeButton: View

    lateinit var licenseView: TextView

    /** Whether the view model shows the live map. */
    @JvmField
    var liveMapEnabled: Boolean = false

    /** Whether the screen offers the live map buttons even while the live map is hidden. */
    @JvmField
    var isoParser: Boolean = false

    private var viewsCreated = false

    init {
        initViews()
    }

    /**
     * Inflates the content's views into this view; later calls (e.g. from a subclass's init) do
     * nothing.
     */
    fun initViews() {
        if (viewsCreated) return
        viewsCreated = true
        inflate(context, R.layout.haf_map_content_default, this)
        mapView = findViewById(R.id.map_content_map_view)
        modeButton = findViewById(R.id.map_content_mode_button)
        licenseView = findViewById(R.id.map_content_license)
    }

    override fun bind(
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        mapViewModel: MapViewModel,
        navigation: ViewNavigation
    ) {
        mapViewModel.liveMapVisible.observe(lifecycleOwner, Observer { visible ->
            liveMapEnabled = visible == true
            updateModeButton()
        })
        modeButton.setOnClickListener {
            mapViewModel.liveMapToggled.updateValue(mapViewModel.liveMapToggled.value != true)
        }
    }

    override fun setLicenseText(licenseText: CharSequence?) {
        ViewUtils.setTextAndVisibility(licenseView, licenseText)
    }

    override fun setHasLiveMapButtons(hasLiveMapButtons: Boolean) {
        isoParser = hasLiveMapButtons
        updateModeButton()
    }

    private fun updateModeButton() {
        ViewUtils.setVisible(modeButton, liveMapEnabled || isoParser)
    }

    companion object {
        /** The class's stability flag as the Compose compiler records it (0: stable). */
        const val STABLE = 0
    }
}
