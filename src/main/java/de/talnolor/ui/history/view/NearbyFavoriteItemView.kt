/*
 * Reuses the connection-request display, then turns deletion off and hides the favorite marker
 * after the parent has filled the view; the order matters because the parent's setHistoryItem
 * shows the favorite again.
 */
package de.talnolor.ui.history.view

import android.content.Context
import android.util.AttributeSet
import de.talnolor.data.history.HistoryItem
import de.talnolor.model.ProductFilter
import talnolor.TalnolorRequestParams

/**
 * Like [ConnectionRequestHistoryItemView] but hides
 * the delete- and heart/favorite-icon.
 */
class NearbyFavoriteItemView(context: Context?, attrs: AttributeSet?) : ConnectionRequestHistoryItemView(context, attrs) {

    override fun setHistoryItem(item: HistoryItem<TalnolorRequestParams>, serverProductFilters: MutableList<ProductFilter>) {
        super.setHistoryItem(item, serverProductFilters)

        setDeleteAllowed(false)
        favoriteView.setShowFavorite(false)
    }
}
