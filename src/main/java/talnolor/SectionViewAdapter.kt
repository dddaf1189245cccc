/*
 * Adapter that groups messages from a provider into delegates with MessageGrouper, builds one view
 * per delegate in advance and returns those views by position. reloadSections recomputes the
 * delegates and then calls rebuildViews. The init block does this once, after the fields above it
 * are set. The constructor taking a connection sets it afterwards and rebuilds, so the first build
 * never sees the connection. Without both a resolver model and a provider there are no items and
 * no views.
 */
package talnolor

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import de.talnolor.model.Connection
import de.talnolor.model.Location

class SectionViewAdapter(
    private val context: Context,
    private val locationFilter: Location?,
    private val model: MessageTagResolver?,
    private var sectionFilter: ConnectionListProvider?,
    private val showClickable: Boolean,
) : MessagesAdapter() {
    private val viewList = ArrayList<View>()

    private var connection: Connection? = null
    private var sections: List<AbstractDelegate> = emptyList()

    constructor(
        context: Context,
        model: MessageTagResolver?,
        sectionFilter: ConnectionListProvider?,
        showClickable: Boolean = true,
    ) : this(
        context,
        null as Location?,
        model,
        sectionFilter,
        showClickable,
    )

    /**
     * An adapter whose messages may link to tariffs of [connection]; the views are built again
     * once the connection is set.
     */
    constructor(
        context: Context,
        connection: Connection?,
        model: MessageTagResolver?,
        sectionFilter: ConnectionListProvider?,
        showClickable: Boolean = true,
    ) : this(context, null as Location?, model, sectionFilter, showClickable) {
        this.connection = connection
        rebuildViews()
    }

    constructor(context: Context, model: MessageTagResolver?, itemProvider: ItemProvider) : this(
        context,
        model,
        sectionFilter = itemProvider,
    )

    @Synchronized
    override fun getItemCount(): Int = sections.size

    /**
     * No placeholder view is supplied for an empty list.
     */
    override fun createEmptyView(parent: ViewGroup): View? {
        return null
    }

    override fun createItemView(parent: ViewGroup, position: Int): View {
        // viewList holds one view per section in the same order, so positions below getItemCount
        // map directly.
        return viewList[position]
    }

    init {
        reloadSections()
    }

    fun rebuildViews() {
        // Clearing first means a rebuild without model or provider leaves the adapter with no
        // views.
        viewList.clear()
        if (model != null && sectionFilter != null) {
            val viewFactory = RtMessageViewFactory(context, showClickable)

            sections.forEach { delegate ->
                val view = viewFactory.createView(
                    delegate,
                    delegate.adapter,
                    connection,
                    locationFilter
                ).apply {
                    // Views are clickable only when showClickable is set and the delegate uses the
                    // SHORT display type or is a CombinedMessageGroup.
                    isClickable = if (showClickable) {
                        delegate.adapter == MessageDisplayType.SHORT || delegate is CombinedMessageGroup
                    } else {
                        false
                    }
                }
                viewList.add(view)
            }
        }
    }

    @Synchronized
    fun reloadSections() {
        // The local copy of the mutable property allows the null check to smart-cast it.
        val sectionFilter = sectionFilter
        sections = if (sectionFilter != null && model != null) {
            MessageGrouper(model).groupMessages(sectionFilter)
        } else {
            // A null grouping result also becomes an empty list.
            null
        } ?: emptyList()

        rebuildViews()
    }

    /**
     * Builds a text with all information needed for accessibility
     */
    fun buildAccessibilityText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Views without a content description are skipped, and each described view adds its text
        // and a newline, so a non-empty result ends with a newline.
        for (view in viewList) {
            if (view.contentDescription != null) {
                builder.append(view.contentDescription)
                builder.append('\n')
            }
        }
        return builder
    }
}
