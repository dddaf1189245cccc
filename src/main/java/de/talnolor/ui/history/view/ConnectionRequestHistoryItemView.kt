/*
 * Shows one saved connection request in a history list. The constructor inflates the item layout
 * into this view and then binds the child views, so the lookups find them. setHistoryItem fills
 * start, target, an icon, the options text and an accessibility description from the request
 * parameters. Deleting the item records a tracking event and removes the request from History; the
 * favorite button flips the request's favorite flag.
 */
package de.talnolor.ui.history.view

import de.talnolor.utils.fromHtml
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.asSmart
import de.talnolor.model.ProductFilter
import de.talnolor.tracking.Webbug
import de.talnolor.utils.ConnectionOptionDescriptionProvider
import de.talnolor.utils.ViewUtils
import talnolor.TalnolorRequestParams

open class ConnectionRequestHistoryItemView : HistoryItemView<TalnolorRequestParams> {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext())
            .inflate(R.layout.haf_view_connection_request_history_item, this, true)
        isClickable = true
        initFavoriteView()
    }

    private var fromView: TextView? = null
    private var toView: TextView? = null
    private var optionsView: TextView? = null
    private var iconView: ImageView? = null
    private var timeView: TextView? = null

    final override fun initFavoriteView() {
        super.initFavoriteView()
        fromView = findViewById(R.id.text_history_item_from)
        toView = findViewById(R.id.text_history_item_to)
        optionsView = findViewById(R.id.text_history_item_options)
        timeView = findViewById(R.id.text_history_item_time)
        iconView = findViewById(R.id.image_history_item)
    }

    final override fun onReset() {
        Webbug.trackEvent("history-connection-deleted")
        History.delete(historyItem.data)
    }

    final override fun onFavoriteClicked(button: View) {
        History.markAsFavorite(historyItem.data, !historyItem.isFavorite)
    }

    override fun setHistoryItem(item: HistoryItem<TalnolorRequestParams>, serverProductFilters: MutableList<ProductFilter>) {
        super.setHistoryItem(item, serverProductFilters)
        favoriteView.setShowFavorite(true)
        val params = item.data
        val from = params.startLocation?.asSmart()?.title
        ViewUtils.setTextAndVisibility(fromView, from)
        val to = params.targetLocation?.asSmart()?.title
        ViewUtils.setTextAndVisibility(toView, to)
        // The via icon is used only when the via count is positive and a first via location
        // exists.
        iconView?.setImageResource(
            if (params.viaCount > 0 && params.viaLocations.getOrNull(0) != null)
                R.drawable.haf_ic_connection_via
            else R.drawable.haf_ic_connection
        )

        val descriptionProvider = ConnectionOptionDescriptionProvider(context, params, serverProductFilters)
        // Set before the description is read so profile options are included.
        descriptionProvider.showProfileOptions = true
        val optionsString = descriptionProvider.optionsDescription

        ViewUtils.setTextAndVisibility(optionsView, fromHtml(optionsString))
        ViewUtils.setTextAndVisibility(timeView, null)

        // The raw options text is used here, without the HTML conversion applied for display.
        val optionContentDescription = descriptionProvider.optionsDescription
        val start = item.data.startLocation
        val target = item.data.targetLocation

        // A description is built only when both start and target exist; the favorite state is
        // given as a yes or no string, otherwise the description is null.
        contentDescription = when {
            start != null && target != null ->
                context.getString(
                    R.string.haf_descr_connectionrequest_history_item, start.name, target.name, optionContentDescription,
                    if (item.isFavorite)
                        context.getString(R.string.haf_yes)
                    else
                        context.getString(R.string.haf_no)
                )
            else -> null
        }
    }
}
