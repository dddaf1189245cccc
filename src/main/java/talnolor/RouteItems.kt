/*
 * Shows stored request logs as a two-level expandable list, with one header per day and, under it,
 * one row per logged request labelled with its time and method. On construction the adapter asks
 * RequestLogger to refresh its file list and observes that list through a StringArrayHandler that
 * is given this adapter. loadLogs reads each named file, builds a new tree and hands it over with
 * setRoot. Rows are inflated by view type and bound by LogViewHolder, which attaches a click
 * listener carrying the row's file details.
 */
package talnolor

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.logger.RequestLogEntry
import de.talnolor.utils.logger.RequestLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class RouteItems(
    val context: Context,
    val lifecycleOwner: LifecycleOwner
) : RecyclerAdapterBase() {
    
    // Nested type: ItemWithDetails
    class ItemWithDetails(viewType: Int = 0, text: String = "", val details: ItemDetails? = null) :
        DataItem<String>(viewType, text)
    
    // Nested type: ItemDetails
    class ItemDetails(val filename: String, val time: Instant)
    
    init {
        RequestLogger.getInstance().refreshLogsList()
        val requestsList = RequestLogger.getInstance().requestsList
        /**
         * Observation is tied to lifecycleOwner, so LiveData stops delivering updates once that
         * owner is destroyed.
         */
        requestsList.observe(lifecycleOwner, StringArrayHandler(this))
    }
    
    /**
     * Files are read one at a time on the IO dispatcher, and files whose entry is null are
     * skipped. An empty array still ends in setRoot with an empty root.
     */
    suspend fun loadLogs(fileNames: Array<String>) {
        val root = ItemWithDetails()
        for (fileName in fileNames) {
            val entry: RequestLogEntry? = withContext(Dispatchers.IO) {
                RequestLogger.getInstance().getLogEntry(fileName)
            }
            if (entry != null) {
                val uri: Uri = Uri.parse(entry.url)
                val timeZone: TimeZone = TimeZone.currentSystemDefault()
                // Both parse paths yield an Instant, which is then shown in the same system time
                // zone.
                val time: Instant = try {
                    DateTimeUtils.parseInstant(entry.time)
                } catch (e: Exception) {
                    // Fall back to a local timestamp without offset
                    LocalDateTime.parse(entry.time).toInstant(timeZone)
                }
                val dateTime: LocalDateTime = time.toLocalDateTime(timeZone)
                // The method label prefers the hciMethod query parameter, then the URL host;
                // hciMethod=X gives "- X", and a URL with neither leaves the suffix empty.
                var method: String = uri.getQueryParameter("hciMethod") ?: uri.host ?: ""
                if (method != "") {
                    method = "- $method"
                }
                val s: String = DateTimeFormatter.getDateString(dateTime.date, this@RouteItems.context, null, true, false)
                // Entries are grouped by formatted day string. An existing group with the same
                // text is reused; otherwise a new collapsed group of view type 1 is appended to
                // root.
                val dataGroup: ItemWithDetails = root.getChildren().filterIsInstance<ItemWithDetails>().firstOrNull { it.data == s }
                    ?: ItemWithDetails(1, s).also {
                        it.setExpanded(false)
                        root.addChild(it)
                    }
                // Entry rows use view type 0 and keep the file name and instant for the click
                // listener.
                val builder = ItemWithDetails(0, DateTimeFormatter.getTimeStampString(dateTime.time) + " " + method, ItemDetails(fileName, time))
                val comparator = ConnectionComparator()
                // The group is locked while the row is added at index 0 together with a
                // ConnectionComparator.
                synchronized(dataGroup) {
                    dataGroup.addChild(builder, 0, comparator)
                }
            }
        }
        // Only the first day group starts expanded; the others stay collapsed as they were
        // created.
        if (!root.getChildren().isEmpty()) {
            root.getChildren().get(0).setExpanded(true)
        }
        setRoot(root)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // View type 1 gets the day header layout; every other type gets the entry layout.
        val layoutId: Int = if ((i == 1)) R.layout.haf_view_log_day else R.layout.haf_view_log_entry
        val view: View = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return LogViewHolder(view)
    }
    
    
    // Nested type: LogViewHolder
    inner class LogViewHolder(itemView: View) : ViewHolderBase(itemView) {
        
        override fun bind(node: Item) {
            // A node that is not an ItemWithDetails gets null text and null details.
            val logNode: ItemWithDetails? = if ((node is ItemWithDetails)) node else null
            val details: ItemDetails? = logNode?.details
            val view: TextView = this.itemView as TextView
            val dataNode: DataItem<String>? = if ((node is ItemWithDetails)) node else null
            view.setText(dataNode?.data)
            view.setOnClickListener(LogClickListener(details, this@RouteItems, this, view))
            // Only nodes with children get an icon, and it shows the collapse or expand state that
            // matches getExpanded.
            if (node.getChildren().isEmpty()) {
                return
            }
            view.setCompoundDrawablesWithIntrinsicBounds(if (node.getExpanded()) R.drawable.haf_ic_collapse else R.drawable.haf_ic_expand, 0, 0, 0)
        }
    }
}
