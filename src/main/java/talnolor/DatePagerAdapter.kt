/*
 * A RecyclerView adapter with one day per page, shown as a clickable TextView, counted from a base
 * date. The position equal to the past limit holds the base date; each step left or right moves
 * one day. Each bound view stores its date under tag_date, next to the shared click listener.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.common.R
import de.talnolor.utils.DateFormatType
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

class DatePagerAdapter(
    private val context: Context,
    private var referenceDate: LocalDate,
    private val initialDate: LocalDate,
    private val clickListener: DateTimeSelector.DateClickListener?,
    private val pastLimit: Int,
    private val futureLimit: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any limit below zero falls back to 730 days on that side. A limit of zero leaves no days on
     * that side of the base date.
     */
    private val startOffset = if (pastLimit > -1) pastLimit else 730
    private val pageCount = if (futureLimit > -1) futureLimit else 730

    /**
     * The base date is referenceDate only when both limits are -1; otherwise it is initialDate.
     * Example: with pastLimit 7, startOffset is 7, so position 0 is the base minus 7 days and
     * position 7 is the base.
     */
    fun getDateForPosition(i: Int): LocalDate {
        val base =
            if (pastLimit == -1 && futureLimit == -1)
                referenceDate
            else
                initialDate
        return DateOps.plus(base, i - startOffset, TimeUnits.DAY)
    }

    /**
     * The inverse of getDateForPosition. The result is not clamped, so dates outside the range
     * give positions below 0 or past the last item.
     */
    fun getPositionForDate(date: LocalDateTime): Int {
        val base =
            if (pastLimit == -1 && futureLimit == -1)
                referenceDate
            else
                initialDate
        return DateOps.daysBetween(base, date.toDate()) + startOffset
    }

    /**
     * The past days, the base day itself, then the future days; limits of 7 and 30 give 38 items.
     */
    override fun getItemCount(): Int = startOffset + 1 + pageCount

    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val date: LocalDate = getDateForPosition(position)

        val textView: TextView = viewHolder.itemView as TextView
        textView.text = de.talnolor.utils.DateTimeFormatter.getDateString(date, textView.context)
        textView.contentDescription =
            textView.context.getString(R.string.haf_descr_date_prefix)
                .plus(" ")
                .plus(
                    de.talnolor.utils.DateTimeFormatter.getDateString(
                        date,
                        textView.context,
                        DateFormatType.DESCRIPTION,
                    )
                )
        textView.setTag(R.id.tag_date, date)
        textView.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder =
        DateViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.haf_date_viewpager_item, parent, false)
                .let { view ->
                    (view as TextView).also {
                        // The inflated layout root must be a TextView or the cast throws. Each
                        // page is stretched to fill the pager in both directions.
                        it.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                }
        )
}
