package talnolor

import android.view.View

class VisibilityObserver(private val model: OptionsUiBuilder, private val items: List<OptionDefinition>, private val views: List<View?>) : ValueObserver<MapItem> {
    override fun onChanged(value: MapItem) {
        // Stays false until the first visible option is seen, so the divider above it is hidden.
        var isFirstVisibleOption = false
        items.forEachIndexed { index, optionDefinition ->
            val visibility =
                if (optionDefinition.isVisible(model.optionStore)) {
                    if (isFirstVisibleOption) {
                        View.VISIBLE
                    } else {
                        isFirstVisibleOption = true
                        // The divider above the first visible option is hidden; only dividers above
                        // later visible options become visible.
                        View.GONE
                    }
                } else {
                    View.GONE
                }
            // Views and items are matched by index, so the two lists must line up; null entries
            // are skipped.
            views[index]?.visibility = visibility
        }
    }
}
