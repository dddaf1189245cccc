/*
 * Lays out the travel summary of a connection as wrapping flex items, using either an illustrated
 * or a plain layout picked by a config flag. setConnection turns a Connection into a
 * ConnectionTravelViewModel, and setViewModel copies its texts into whichever child views the
 * chosen layout has. Message icons are supplied separately through setMessageIconAdapters, with
 * one adapter for each layout style. The plain layout is kept to a single flex line, while the
 * illustrated one is made not focusable itself.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.model.Connection
import de.talnolor.utils.ViewUtils
import talnolor.ConnectionTravelViewModel
import talnolor.IconHolder
import talnolor.MessageIconAdapterImpl
import talnolor.SectionViewAdapter

class ConnectionTravelInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {

    private var viewModel: ConnectionTravelViewModel? = null
    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this is already
     * set when init picks the layout below.
     */
    private val illustrated = MainConfig.instance.getBoolean("ILLUSTRATE_CONNECTION_TRAVEL_INFOS", false)

    /**
     * Nullable because each of the two layouts may hold only some of these ids, and findViewById
     * returns null for an id not in the inflated tree.
     */
    private val textWithIcons: TextViewWithIcons? by lazy { findViewById(R.id.connection_travel_infos_text_with_icons) }
    private val durationView: TextView? by lazy { findViewById(R.id.connection_travel_infos_time) }
    private val platformView: TextView? by lazy { findViewById(R.id.connection_travel_infos_platform) }
    private val departureView: TextView? by lazy { findViewById(R.id.connection_travel_infos_departure) }
    private val arrivalView: TextView? by lazy { findViewById(R.id.connection_travel_infos_arrival) }
    private val lineView: TextView? by lazy { findViewById(R.id.connection_travel_infos_line_name) }
    private val distanceView: TextView? by lazy { findViewById(R.id.connection_travel_infos_distance) }
    private val notesView: TextView? by lazy { findViewById(R.id.connection_travel_infos_notes) }
    private val operatorView: TextView? by lazy { findViewById(R.id.connection_travel_infos_operator) }
    private val messageIconList: CustomListView? by lazy { findViewById(R.id.connection_travel_infos_message_icons) }

    init {
        inflate(context, if (illustrated) R.layout.haf_view_connection_travel_infos_illustrated else R.layout.haf_view_connection_travel_infos, this)
        flexWrap = FlexWrap.WRAP
        if(illustrated) {
            setFocusable(View.NOT_FOCUSABLE)
        } else {
            maxLine = 1
        }
    }

    /**
     * Both adapters are applied whichever layout is shown. The second must be a
     * MessageIconAdapterImpl, or the cast throws.
     */
    fun setMessageIconAdapters(messageIconAdapterIllustrated: SectionViewAdapter, messageIconAdapterNonIllustrated: IconHolder<Connection>) {
        messageIconList?.setAdapter(messageIconAdapterIllustrated)
        textWithIcons?.setIconsByResIds((messageIconAdapterNonIllustrated as MessageIconAdapterImpl).iconResIds)
    }

    fun setViewModel(model: ConnectionTravelViewModel?) {
        viewModel = model
        // A null model passes null to every field and to the content description.
        textWithIcons?.text = model?.iconText
        durationView?.text = model?.durationText
        platformView?.let { ViewUtils.setTextAndVisibility(it, model?.platformText) }
        departureView?.let { ViewUtils.setTextAndVisibility(it, model?.departureText) }
        arrivalView?.let { ViewUtils.setTextAndVisibility(it, model?.arrivalText) }
        lineView?.let { ViewUtils.setTextAndVisibility(it, model?.lineText) }
        distanceView?.let { ViewUtils.setTextAndVisibility(it, model?.distanceText) }
        notesView?.let { ViewUtils.setTextAndVisibility(it, model?.notesText) }
        operatorView?.let { ViewUtils.setTextAndVisibility(it, model?.operatorText) }
        contentDescription = model?.contentDescription
    }

    @JvmOverloads
    fun setConnection(
        connection: Connection,
        showPlatformInformation: Boolean = true
    ) {
        setViewModel(
            ConnectionTravelViewModel(
                context.applicationContext, connection,
                showPlatformInformation
            )
        )
    }

    companion object {
        const val DEFAULT_LINE_FLAG = 0
    }
}
