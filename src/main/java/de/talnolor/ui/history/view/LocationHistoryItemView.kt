/*
 * Shows one location history entry through a LocationView. The constructor inflates the layout and
 * then binds locationView, which is lateinit and so must not be touched before that.
 * setHistoryItem wraps the location in a station products model, attaches the favorite click
 * handling to the location view and asks the position resolver for the last known position,
 * handing the result to a callback bound to this view and that model. Deleting the entry records a
 * tracking event and removes the location from History; the item's own favorite click does
 * nothing.
 */
package de.talnolor.ui.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.ProductFilter
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.SimpleCurrentPositionResolver
import talnolor.LocationHistoryCallback
import talnolor.StationProductsModel
import talnolor.attachFavoriteClickListener

open class LocationHistoryItemView : HistoryItemView<SmartLocation> {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_history_item, this, true)
        isClickable = true
        initFavoriteView()
    }

    lateinit var locationView: LocationView
    private val currentPositionResolver = SimpleCurrentPositionResolver(context)

    final override fun initFavoriteView() {
        super.initFavoriteView()
        locationView = findViewById(R.id.location_cell_view)
    }

    final override fun onReset() {
        Webbug.trackEvent("history-location-deleted")
        History.delete(historyItem.data.location)
    }

    final override fun onFavoriteClicked(button: View?) {
        // Do nothing
    }

    override fun setHistoryItem(item: HistoryItem<SmartLocation>, serverProductFilters: MutableList<ProductFilter>) {
        super.setHistoryItem(item, serverProductFilters)

        val data = StationProductsModel(item.data.location, context, false)
        locationView.setViewModel(data)

        locationView.attachFavoriteClickListener()
        currentPositionResolver.getLastPosition(LocationHistoryCallback(this, data))
    }
}
