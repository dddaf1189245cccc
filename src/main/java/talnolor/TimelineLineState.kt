/*
 * Holds the data and flags for one stop row of a route timeline and paints its line onto a
 * PerlViewNode. Callers either use the short constructor and set the flags later, or pass
 * everything to the long one. applyStyle copies the line color into the node's three values. It
 * then picks a style for the upper and lower side from the connection flags.
 */
package talnolor

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.SparseArray
import de.talnolor.model.Stop
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.perl.PerlViewNode
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StyledLineResourceProvider
import kotlinx.datetime.LocalDate

/**
 *  The state of single line in the route timeline.
 **/
class TimelineLineState(
    val context: Context,
    val connection: Stop,
    val date: LocalDate,
    var realtimeFormatter: RealtimeFormatter
) {
    var styledText: SpannableStringBuilder? = null
    var label: String? = null
    var description: String? = null

    // Cached texts, keyed by an int.
    val textCache = SparseArray<CharSequence>()

    var lineResources: StyledLineResourceProvider? = null
    var upperConnected = false
    var lowerConnected = false
    var isTerminal = false
    var isEmphasized = false
    var stopType: SectionViewAdapter? = null
    var listener: CustomListView.OnItemClickListener? = null
    var sourceFlow: IconHolder<out ConnectionListProvider>? = null

    /**
     * Delegates to the primary constructor first, so context, stop, date and formatter are set
     * before the optional styling and callback fields are assigned.
     */
    constructor(
        context: Context,
        connection: Stop,
        date: LocalDate,
        lineResources: StyledLineResourceProvider?,
        upperConnected: Boolean,
        lowerConnected: Boolean,
        isTerminal: Boolean,
        isEmphasized: Boolean,
        stopType: SectionViewAdapter?,
        listener: CustomListView.OnItemClickListener?,
        sourceFlow: IconHolder<out ConnectionListProvider>?,
        realtimeFormatter: RealtimeFormatter
    ) : this(context, connection, date, realtimeFormatter) {
        this.lineResources = lineResources
        this.upperConnected = upperConnected
        this.lowerConnected = lowerConnected
        this.isTerminal = isTerminal
        this.isEmphasized = isEmphasized
        this.stopType = stopType
        this.listener = listener
        this.sourceFlow = sourceFlow
    }

    fun applyStyle(perlView: PerlViewNode) {
        // Without line resources the three color values are left untouched, and only the two side
        // styles are updated.
        lineResources?.let { lineResources ->
            val lineColor = lineResources.getLineBackgroundColor()
            perlView.firstValue.setValue(lineColor)
            perlView.thirdValue.setValue(lineColor)
            perlView.secondValue.setValue(lineColor)
        }
        // The resource line style (SOLID without line resources) is drawn on the connected sides only.
        val lineStyle = lineResources?.getLineStyle() ?: LineStyle.SOLID
        // A terminal row always draws both sides. Example: not terminal, upperConnected true and
        // lowerConnected false give the line style on the primary side and NONE on the secondary
        // side.
        perlView.primaryState.setValue(if (isTerminal || upperConnected) lineStyle else LineStyle.NONE)
        perlView.secondaryState.setValue(if (isTerminal || lowerConnected) lineStyle else LineStyle.NONE)
    }
}
