package talnolor

import android.view.View

class VisibilityObserver(private val model: OptionsUiBuilder, private val items: List<OptionDefinition>, private val views: ArrayList<View?>) : ValueObserver<MapItem> {
    override fun onChanged(value: MapItem) {
        // Stays false until the first selected option is seen, so that option is hidden.
        var isFirstVisibleOption = false
        items.forEachIndexed { index, optionDefinition ->
            val visibility =
                if (optionDefinition.isSelected(model.optionStore)) {
                    if (isFirstVisibleOption) {
                        View.VISIBLE
                    } else {
                        isFirstVisibleOption = true
                        // The first selected option is hidden; only later selected options become
                        // visible.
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
