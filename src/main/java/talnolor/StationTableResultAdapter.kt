package talnolor

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.location.stationtable.entries.StationTableSubset
import de.talnolor.model.JourneyHandle
import de.talnolor.model.Location
import de.talnolor.model.StationTableEntry
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.utils.StringUtils
import kotlin.Unit

/**
 * The rows of a station table tab ([StationTableResultFragment]): one per entry of the shown
 * subset, with its time at the board, its product, its direction, its stop when that is another
 * one than the requested location, and its platform. A row's click hands its journey to
 * [jourClickAction]; a click on its stop hands the stop's location and the row's position to
 * [stopClickAction].
 */
class StationTableResultAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val departuresMode: Boolean,
    private val jourClickAction: (JourneyHandle?) -> Unit,
    private val stopClickAction: (Location, Int?) -> Unit,
) : RecyclerView.Adapter<StationTableResultAdapter.EntryViewHolder>() {

    private var entries: List<StationTableEntry> = emptyList()
    private var requestedLocation: Location? = null
    private var source: LiveData<StationTableSubset?>? = null

    private val subsetObserver = Observer<StationTableSubset?> { subset ->
        entries = subset?.entries ?: emptyList()
        requestedLocation = subset?.table?.requestParams?.startLocation
        notifyDataSetChanged()
    }

    /**
     * Shows the entries of [subset] from now on and follows its changes while [lifecycleOwner] is
     * alive; a subset set before is no longer followed.
     */
    fun setJourney(subset: LiveData<StationTableSubset?>) {
        source?.removeObserver(subsetObserver)
        source = subset
        subset.observe(lifecycleOwner, subsetObserver)
    }

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder =
        EntryViewHolder(LayoutInflater.from(context).inflate(R.layout.haf_view_stationtable_result_entry, parent, false))

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        val entry = entries[position]
        val stop = entry.stop
        val journey = entry.journey
        // The board's side of the stop: the departure on a departure board, else the arrival.
        val plannedTime = if (departuresMode) stop.departureTime else stop.arrivalTime
        val realTime = if (departuresMode) stop.rtDepartureTime else stop.rtArrivalTime
        val timeText = StringUtils.getStopTime(context, plannedTime, true)
        holder.time.text = if (realTime != null && realTime != plannedTime) {
            timeText + " " + StringUtils.getStopTime(context, realTime, true)
        } else {
            timeText
        }
        // A cancelled journey keeps its time, struck through.
        holder.time.paintFlags = if (journey.isCancelled) {
            holder.time.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.time.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        holder.signet.setProduct(journey.product)
        holder.direction.text = StringUtils.getJourneyDirection(context, journey, departuresMode)

        val otherStop = requestedLocation?.let { it.name != stop.location.name } ?: false
        holder.stop.text = stop.location.name
        holder.stop.visibility = if (otherStop) View.VISIBLE else View.GONE
        holder.stop.setOnClickListener { stopClickAction(stop.location, holder.bindingAdapterPosition) }

        val platform = if (departuresMode) stop.rtDeparturePlatform ?: stop.departurePlatform else stop.rtArrivalPlatform ?: stop.arrivalPlatform
        holder.platform.text = StringUtils.formatPlatform(context, platform, R.string.haf_stationtable_entry_platform)

        holder.itemView.setOnClickListener { jourClickAction(journey.handle) }
    }

    /** The views of one row. */
    class EntryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.text_stationtable_entry_time)
        val signet: ProductSignetView = view.findViewById(R.id.view_stationtable_entry_signet)
        val direction: TextView = view.findViewById(R.id.text_stationtable_entry_direction)
        val stop: TextView = view.findViewById(R.id.text_stationtable_entry_stop)
        val platform: TextView = view.findViewById(R.id.text_stationtable_entry_platform)
    }
}
