/*
 * Turns a tariff list into a tree of RecyclerView items: one caption item per shown group, holding
 * its filtered entry items and optional message blocks, followed by a padding row. List-wide
 * message blocks and an optional filter header are added around the groups, or a single error row
 * replaces everything when nothing remains. The constructor fixes the groups and expansion rules
 * from the list mode, and the init block builds the tree once. applyFilters rebuilds it from the
 * same filter object and passes the root to setRootItem. areItemsTheSame and areContentsTheSame
 * match old and new items, and onCreateViewHolder and the inner holders turn each view type into
 * its view.
 */
package de.talnolor.tariff

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.Message
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.ViewUtils
import talnolor.CaptionClickListener
import talnolor.SectionViewAdapter
import talnolor.ImagePreviewClickListener
import talnolor.MessageMappings
import talnolor.MessagesAdapter
import talnolor.RecyclerAdapterBase
import talnolor.TariffFilterSelection
import talnolor.ItemProvider
import java.util.LinkedList

class TariffListAdapter(
    val context: Context,
    val tariffListValue: TariffList?,
    val showIconsValue: Boolean,
    val filterValue: TariffFilterSelection?,
    val clickListenerValue: TariffEntryHandler,
    mode: MainConfig.TariffListMode,
) : RecyclerAdapterBase() {

    /**
     * A null list yields no groups, so buildItems shows the error row. In UNGROUPED mode every
     * group's definitions and connections are merged, in group order, into one group whose name is
     * null, so that caption always starts expanded.
     */
    val groups: List<TariffGroup> = when {
        tariffListValue == null -> arrayListOf()
        mode == MainConfig.TariffListMode.UNGROUPED -> {
            val unifiedDefs = arrayListOf<TariffDefinition>()
            val unifiedConns = arrayListOf<Message>()
            for (g in tariffListValue.tariffGroups) {
                unifiedDefs.addAll(g.tariffDefinitions)
                unifiedConns.addAll(g.connections)
            }
            listOf(TariffGroup(null, null, unifiedDefs, null, unifiedConns))
        }
        else -> tariffListValue.tariffGroups
    }

    /**
     * AUTO_EXPAND_FIRST also counts as expandable. In any mode other than these two, captions
     * cannot be toggled and buildItems marks them all expanded.
     */
    val autoExpandFirst = mode == MainConfig.TariffListMode.AUTO_EXPAND_FIRST
    val expandable = mode == MainConfig.TariffListMode.EXPANDABLE || autoExpandFirst

    /**
     * Read once at construction, while onCreateViewHolder reads the layout mode again for each
     * view it creates.
     */
    val simpleLayout = MainConfig.instance.tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE

    val inflater = LayoutInflater.from(context)

    /**
     * Root item reused across rebuilds; only its children are replaced.
     */
    val items = Item()

    /**
     * Copied into the error row at build time. init runs buildItems before any caller can set
     * this, so it only affects later rebuilds; null falls back to the no-filter-results string.
     */
    var emptyMessage: String? = null
    /**
     * True when at least one group kept an entry. It is set before the list-wide message blocks
     * are added, so those blocks alone never count as results.
     */
    var hasResults = false

    init {
        buildItems()
    }

    fun buildItems() {
        val resultList = LinkedList<Item>()
        var isFirstGroup = true

        val filter = filterValue

        for (g in groups.indices) {
            val group = groups[g]

            val groupItems = LinkedList<Item>()

            val groupDefinitions = group.tariffDefinitions

            // j is the position in the group's full definition list, not among the entries that
            // pass, so an entry keeps its identity for diffing when filters hide its neighbours.
            for (j in groupDefinitions.indices) {
                if (filter == null) {
                    groupItems.add(EntryItem(ENTRY, j, groupDefinitions[j]))
                    continue
                }

                val def = groupDefinitions[j]
                val acceptedAttributes = def.tariffTicketDefinition?.filterProperties.orEmpty()
                var separate = false

                // An entry is dropped as soon as one selected key has a non-empty accepted list
                // that lacks the selected value. Keys the definition does not list, or lists as
                // empty, never exclude it. Example: selection {zone=A} drops a definition
                // accepting zone [B, C] but keeps one accepting zone [] or no zone key at all.
                for ((typeKey, typeValue) in filter.selectedValues) {
                    val allowedTypeValues = acceptedAttributes[typeKey]
                    if (allowedTypeValues == null || allowedTypeValues.isEmpty())
                        continue

                    separate = !allowedTypeValues.contains(typeValue)
                    if (separate)
                        break
                }

                if (!separate) {
                    groupItems.add(EntryItem(ENTRY, j, groupDefinitions[j]))
                }
            }

            // Group messages are added only when some entry survived, so a fully filtered group
            // leaves no caption, messages or padding behind. The header block goes in front of the
            // entries and the footer block after them.
            if (!groupItems.isEmpty()) {
                addMessages(
                    list = groupItems,
                    messagesProvider = group,
                    groupKey = "TariffDetailsFareSetHeader",
                    type = HEADER,
                    withPrice = true)
                addMessages(
                    list = groupItems,
                    messagesProvider = group,
                    groupKey = "TariffDetailsFareSetFooter",
                    type = FOOTER,
                    withPrice = true)
            }

            if (!groupItems.isEmpty()) {
                val captionItem = CaptionItem(CAPTION, g, group)
                captionItem.setChildren(groupItems)
                // Expanded when it is the first shown group in auto-expand mode, when captions are
                // not expandable, or when the group name is empty.
                captionItem.setExpanded(
                    (isFirstGroup && autoExpandFirst)
                            || !expandable
                            || TextUtils.isEmpty(group.name))
                // Cleared only after a group is actually shown, so if the first group's entries
                // are all filtered out, auto-expansion passes to the next visible group.
                isFirstGroup = false
                resultList.add(captionItem)
                // Each shown group is followed by a padding row carrying the same group index.
                resultList.add(PaddingItem(PAD, g, null))
            }
        }

        hasResults = !resultList.isEmpty()

        if (!hasResults) {
            resultList.add(ErrorItem(ERROR, emptyMessage))
        } else {
            // List-wide blocks use the whole tariff list as message provider. The box header is
            // inserted at the front, and the box footer and then the legend are appended at the
            // end.
            addMessages(resultList, tariffListValue,
                "TariffDetailsBoxHeader", HEADER, false)
            addMessages(resultList, tariffListValue,
                "TariffDetailsBoxFooter", FOOTER, false)
            addMessages(resultList, tariffListValue,
                "TariffDetailsFooter", LEGEND, false)
            // Inserted after the box header so the filter header row ends up first.
            if (simpleLayout && filter != null)
                resultList.add(0, ValueItem<Any>(HEAD, null))
        }
        items.setChildren(resultList)
        // Shows the rebuilt items.
        setRootItem(items)
    }

    /**
     * Adds a message block for groupKey only when icons are enabled, a provider exists and the
     * section adapter has at least one item; otherwise the list is unchanged. HEADER places the
     * block at index 0, while FOOTER and LEGEND append it. The placement constant becomes the
     * item's index, which areItemsTheSame uses to tell blocks of the same view type apart.
     */
    fun addMessages(list: LinkedList<Item>,
                    messagesProvider: ItemProvider?,
                    groupKey: String,
                    type: Int,
                    withPrice: Boolean) {
        var adapter: SectionViewAdapter? = null
        if (showIconsValue && messagesProvider != null) {
            // The shared MessageMappings instance is created on first use and stored for later
            // calls.
            var mappings = MessageMappings.instance
            if (mappings == null) {
                mappings = MessageMappings(context)
                MessageMappings.instance = mappings
            }
            adapter = SectionViewAdapter(context, mappings.getContainer(groupKey), messagesProvider)
                .takeIf { it.itemCount > 0 }
        }

        if (adapter == null)
            return

        list.add(if (type == HEADER) 0 else list.size,
            MessagesItem(if (withPrice) MESSAGES_PRICED else MESSAGES, type, adapter))
    }

    /** Builds the items again from the filter's current selection and shows them. */
    fun applyFilters() {
        buildItems()
    }

    /**
     * An old and a new item match when they share the view type, their parents match (checked
     * recursively) and their index is equal. Example: an entry at definition position 2 under
     * caption 0 matches the new item of type ENTRY at position 2 under a caption with index 0.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        if (oldItem === newItem) {
            return true
        }
        val type = oldItem.type
        if (type != newItem.type) {
            return false
        }
        // At most one head row and one error row exist per tree, so a matching type is enough.
        if (type == HEAD || type == ERROR) {
            return true
        }
        if (oldItem.parent != null && !areItemsTheSame(oldItem.parent, newItem.parent))
            return false

        // Apart from head and error rows, items that are not TariffItem are never treated as the
        // same.
        return oldItem is TariffItem<*> && newItem is TariffItem<*> && oldItem.index == newItem.index
    }

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        // Error rows are compared with equals instead of being assumed unchanged.
        if (oldItem.type == ERROR)
            return oldItem == newItem
        return if (oldItem is CaptionItem) oldItem.expanded != newItem.expanded else true
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // With the animator removed, rebuilds and expand or collapse changes apply without item
        // animations.
        recyclerView.itemAnimator = null
    }

    /**
     * Builds one holder per view type, reading the layout mode from MainConfig on each call.
     * Unknown view types get an empty plain View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = this.context
        val inflater = this.inflater
        when (viewType) {
            ENTRY -> {
                val view = if (MainConfig.instance.tariffLayoutMode === MainConfig.TariffLayoutMode.SIMPLE) {
                    SimpleTariffEntryView(context, null)
                } else {
                    TariffEntryView(context, null)
                }
                return EntryViewHolder(view)
            }
            CAPTION -> {
                // The caption layout is inflated into the caption view itself. Its child views are
                // then looked up and stored on it for CaptionViewHolder.bind.
                val captionView = TariffCaptionView(context)
                captionView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                val layout = if (MainConfig.instance.tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE) {
                    R.layout.haf_view_tariff_caption_simple
                } else {
                    R.layout.haf_view_tariff_caption
                }
                LayoutInflater.from(captionView.context).inflate(layout, captionView, true)
                captionView.iconTextView = captionView.findViewById(R.id.textWithMessagingIcons)
                captionView.iconView = captionView.findViewById(R.id.image_tariffgroup_icon)
                captionView.descriptionView = captionView.findViewById(R.id.text_tariff_group_desc)
                captionView.startView = captionView.findViewById(R.id.divider_top_tariff_caption_simple)
                captionView.centerView = captionView.findViewById(R.id.divider_bottom_tariff_caption_simple)
                captionView.captionContainer = captionView.findViewById(R.id.container_tariff_caption)
                return CaptionViewHolder(captionView)
            }
            MESSAGES_PRICED, MESSAGES -> {
                // Unpriced blocks, which are the list-wide ones, use one layout. Priced group
                // blocks use a layout that depends on the layout mode.
                val view = inflater.inflate(when (viewType) {
                        MESSAGES -> R.layout.haf_tariff_messages
                        else -> if (MainConfig.instance.tariffLayoutMode === MainConfig.TariffLayoutMode.SIMPLE) {
                            R.layout.haf_tariff_group_messages_simple
                        } else {
                            R.layout.haf_tariff_group_messages
                        }
                    }, parent, false)
                return MessagesViewHolder(view)
            }
            PAD -> {
                val view = inflater.inflate(if (MainConfig.instance.tariffLayoutMode === MainConfig.TariffLayoutMode.SIMPLE) {
                    R.layout.haf_view_tariff_padding_simple
                } else {
                    R.layout.haf_view_tariff_padding
                }, parent, false)
                return ItemHolder(view)
            }
            HEAD -> {
                val view = inflater.inflate(R.layout.haf_view_tariff_list_header, parent, false)
                return ItemHolder(view)
            }
            ERROR -> {
                val view = inflater.inflate(R.layout.haf_view_tariff_list_no_results, parent, false)
                return ErrorViewHolder(view)
            }
            else -> {
                val view = View(context)
                return ItemHolder(view)
            }
        }
    }

    inner class EntryViewHolder(val entryView: TariffEntryView) : ItemHolder(entryView) {

        override fun bind(item: Item) {
            if (item !is EntryItem) return
            // The same handler receives both tariff clicks and additional-info clicks.
            entryView.setTariffDefinition(item.data, true)
            entryView.setTariffClickListener(clickListenerValue)
            entryView.setAdditionalInfoClickListener(clickListenerValue)
        }

    }

    inner class CaptionViewHolder(val captionView: TariffCaptionView)
        : ItemHolder(captionView) {

        /**
         * Looked up once per holder and reused on each bind.
         */
        val expandIndicator = captionView.findViewById<ImageView>(
            R.id.image_tariffgroup_expand_indicator
        )

        override fun bind(item: Item) {
            if (item !is CaptionItem) return

            // buildItems always creates caption items with a group, so the non-null assertion
            // holds for them.
            val group = item.data!!

            captionView.setCaptionText(group.name)
            captionView.setIcon(group.icon)
            captionView.setTextDescription(group.desc)

            // The top and bottom dividers appear only in the simple layout.
            ViewUtils.setVisible(captionView.centerView, simpleLayout)
            ViewUtils.setVisible(captionView.startView, simpleLayout)

            // In non-expandable modes, bind leaves the indicator as the layout defines it and sets
            // no click listener.
            if (expandable) {
                updateExpandIndicator(expandIndicator, item.expanded)
                captionView.setOnClickListener(CaptionClickListener(this))
            }

            captionView.setMessages(group)

        }

        /**
         * When expanded, shows the collapse icon with the hide description; when collapsed, the
         * expand icon with the show description. A missing indicator is ignored.
         */
        fun updateExpandIndicator(indicator: ImageView?,
                                  expanded: Boolean) {
            if (indicator == null) return
            indicator.visibility = View.VISIBLE
            indicator.contentDescription = if (expanded) {
                indicator.context.getString(R.string.haf_descr_information_hide)
            } else {
                indicator.context.getString(R.string.haf_descr_information_show)
            }
            indicator.setImageResource(if (expanded) R.drawable.haf_ic_collapse
            else R.drawable.haf_ic_expand)
        }

    }

    class ErrorViewHolder(itemView: View) : ItemHolder(itemView) {

        val errorText = itemView.findViewById<TextView>(R.id.text_tariff_error_text)

        override fun bind(item: Item) {
            // A null message falls back to the generic no-filter-results text.
            if (item is ErrorItem && item.data != null) {
                errorText.text = item.data
            } else {
                errorText.setText(R.string.haf_tariff_no_filter_results)
            }
        }
    }

    inner class MessagesViewHolder(itemView: View) : ItemHolder(itemView) {
        val messageList : CustomListView = itemView.findViewById(R.id.message_list)

        override fun bind(item: Item) {
            if (item !is MessagesItem) return

            // The item data is the section adapter built in addMessages, and taps on its rows go
            // to the image preview listener.
            messageList.adapter = item.data as MessagesAdapter?
            messageList.setOnItemClickListener(ImagePreviewClickListener(context))
        }
    }

    /**
     * index is the group position for captions and padding, the definition position within its
     * group for entries, and the placement (HEADER, FOOTER or LEGEND) for message blocks.
     */
    open class TariffItem<T : Any>(
        type: Int,
        val index: Int,
        data: T?,
    ) : ValueItem<T>(type, data)
    class EntryItem(type: Int, i: Int, data: TariffDefinition?) : TariffItem<TariffDefinition>(type, i, data)
    class PaddingItem(type: Int, i: Int, data: Void?) : TariffItem<Void>(type, i, data)
    class CaptionItem(type: Int, i: Int, data: TariffGroup?) : TariffItem<TariffGroup>(type, i, data)
    class ErrorItem(type: Int, data: String?) : ValueItem<String>(type, data)
    inner class MessagesItem(type: Int, i: Int, data: Any?) : TariffItem<Any>(type, i, data)

    companion object {

        /**
         * View type constants; onCreateViewHolder switches on them, so each needs a distinct
         * value.
         */
        const val HEAD = 7
        const val ERROR = 8

        const val MESSAGES_PRICED = 3

        const val ENTRY = 4
        const val CAPTION = 2

        const val MESSAGES = 1

        const val PAD = 6

        // where a message block is placed within its list
        const val HEADER = 0
        const val FOOTER = 1
        const val LEGEND = 2

    }

}
