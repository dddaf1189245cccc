package de.talnolor.maps.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import talnolor.MapHintLifecycleObserver

/**
 * The hints a map screen shows over its map: a loading indicator until the map is ready, and a
 * hint while the device is offline. [hintSet] holds the hint texts that were already shown, so a
 * hint that comes again is not shown twice.
 */
class MapHintContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val hintSet: MutableSet<CharSequence> = LinkedHashSet()

    private val loadingIndicator = ProgressBar(context).apply { isIndeterminate = true }

    private val offlineHint = TextView(context).apply {
        setText(R.string.haf_error_device_offline)
        isVisible = false
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(loadingIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(offlineHint, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows the loading indicator until [viewModel]'s map is ready, and follows the connection
     * state while [owner] is resumed.
     */
    fun bind(owner: LifecycleOwner, viewModel: MapViewModel) {
        viewModel.mapReady.observe(owner, Observer { ready -> loadingIndicator.isVisible = ready != true })
        owner.lifecycle.addObserver(MapHintLifecycleObserver(this))
    }

    /** Shows the offline hint while [connected] is false; may be called on any thread. */
    fun onConnectionStateChange(connected: Boolean) {
        post { offlineHint.isVisible = !connected }
    }
}
