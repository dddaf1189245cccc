package talnolor

import android.widget.TextView

/**
 * A [ValueObserver] that, on every change, lets the [OptionsUiBuilder] update the
 * provided [TextView] using the given [MapRegion].
 */
class TextBindingObserver(
    private val source: OptionsUiBuilder,
    private val textView: TextView,
    private val formatter: MapRegion
) : ValueObserver<MapItem> {
    override fun onChanged(value: MapItem) {
        // The emitted value is not used; every change causes a full update of the text view from
        // the builder.
        source.updateViewState(textView, formatter)
    }
}
