package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.model.BitFlags
import de.talnolor.model.GeoPoint
import de.talnolor.model.Location
import de.talnolor.utils.distanceInMeters

/**
 * The rows of the nearby locations list: the locations found around [referencePoint] that match
 * the product filter [selected], with a message row above them, or a loading row or the
 * [emptyHint] when no location is shown. Changes to the fields take effect with [refresh].
 */
class NearbyLocationsAdapter(diffCallback: DiffUtil.ItemCallback<Row>) :
    ListAdapter<NearbyLocationsAdapter.Row, RecyclerView.ViewHolder>(diffCallback) {

    /** One row of the list. */
    sealed class Row {
        data class LocationRow(val location: Location, val distance: Int?) : Row()
        object Loading : Row()
        data class Message(val text: CharSequence) : Row()
    }

    /** The locations found; a new list replaces an earlier message. */
    var locations: List<Location> = emptyList()
        set(value) {
            field = value
            message = null
        }

    /** The point the distances are measured from. */
    var referencePoint: GeoPoint? = null

    /** The products to show; null or an empty mask shows every location. */
    var selected: BitFlags? = null

    var showDistance = false

    /** Shown when no location matches; null shows nothing then. */
    var emptyHint: CharSequence? = null

    /** Told of the location the user taps. */
    var onLocationSelectedListener: OnLocationSelectedListener? = null

    private var loading = false
    private var message: CharSequence? = null

    /** The rows last handed to the list, so that [needsRefresh] needn't wait for the diff. */
    private var submittedRows: List<Row> = emptyList()

    fun setLoading(loading: Boolean) {
        if (this.loading != loading) {
            this.loading = loading
            refresh()
        }
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
        refresh()
    }

    /** True while no location row is shown. */
    fun isEmpty(): Boolean = submittedRows.none { it is Row.LocationRow }

    /** True when the fields have changed since the last [refresh]. */
    fun needsRefresh(): Boolean = buildRows() != submittedRows

    fun refresh() {
        val rows = buildRows()
        submittedRows = rows
        submitList(rows)
    }

    /**
     * With a non-empty filter, locations whose products miss it, or whose mask covers all
     * products, are left out, as in the history lists.
     */
    private fun buildRows(): List<Row> {
        val filter = selected
        val shown = locations.filter { location ->
            filter == null || filter.isEmpty ||
                (location.productMask intersects filter && !location.productMask.isAll)
        }
        val point = referencePoint
        val rows = ArrayList<Row>()
        message?.let { rows.add(Row.Message(it)) }
        shown.mapTo(rows) { location ->
            val geoPoint = location.geoPoint
            val distance = location.distance
                ?: if (point != null && geoPoint != null) distanceInMeters(point, geoPoint) else null
            Row.LocationRow(location, distance)
        }
        if (shown.isEmpty()) {
            if (loading) {
                rows.clear()
                rows.add(Row.Loading)
            } else if (message == null) {
                emptyHint?.let { rows.add(Row.Message(it)) }
            }
        }
        return rows
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Row.LocationRow -> TYPE_LOCATION
        Row.Loading -> TYPE_LOADING
        is Row.Message -> TYPE_MESSAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_LOCATION -> LocationHolder(inflater.inflate(R.layout.haf_view_nearby_location_item, parent, false))
            TYPE_LOADING -> PlainHolder(inflater.inflate(R.layout.haf_view_nearby_loading_item, parent, false))
            else -> PlainHolder(inflater.inflate(R.layout.haf_view_nearby_message_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = getItem(position)) {
            is Row.LocationRow -> (holder as LocationHolder).bind(row)
            is Row.Message -> ((holder as PlainHolder).itemView as TextView).text = row.text
            Row.Loading -> {}
        }
    }

    private inner class LocationHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView = view.findViewById(R.id.text_location_name)
        private val distanceView: TextView = view.findViewById(R.id.text_location_distance)

        fun bind(row: Row.LocationRow) {
            nameView.text = row.location.name
            val distance = row.distance
            if (showDistance && distance != null) {
                distanceView.text = itemView.context.getString(R.string.haf_nearby_distance_meters, distance)
                distanceView.visibility = View.VISIBLE
            } else {
                distanceView.visibility = View.GONE
            }
            itemView.setOnClickListener {
                onLocationSelectedListener?.onLocationSelected(row.location, REQUEST_CODE_NEARBY)
            }
        }
    }

    private class PlainHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /** The request code of a location chosen in the nearby list. */
        const val REQUEST_CODE_NEARBY = 10000

        private const val TYPE_LOCATION = 0
        private const val TYPE_LOADING = 1
        private const val TYPE_MESSAGE = 2

        /** Locations are the same row when their keys match; the other rows by kind. */
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Row>() {
            override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean = when (oldItem) {
                is Row.LocationRow -> newItem is Row.LocationRow && oldItem.location.key == newItem.location.key
                else -> oldItem::class == newItem::class
            }

            override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean = oldItem == newItem
        }
    }
}
