/*
 * Collects menu entries in the order they are added, and getItems exposes that same list. Each
 * builder function wraps an entry in a builder and appends it. An entry's priority comes from the
 * list size at the moment it is added, so later entries get higher values in steps of 1000.
 * Actions take their tag, title and icons from their NavigationAction. Headlines and dividers get
 * a generated tag from their position instead.
 */
package de.talnolor.app.menu

class NavigationMenuBuilder {

    private val entries = ArrayList<BaseEntryBuilder>()

    fun getItems(): List<BaseEntryBuilder> = entries

    fun action(
        action: NavigationAction,
        init: ActionBuilder.() -> Unit = {},
    ) {
        // For example, the third entry sees two existing entries and gets priority (1 + 2) * 1000
        // = 3000. The init block runs before the entry is appended.
        ActionBuilder(action, (1 + entries.size) * ENTRY_INDEX_DEFAULT_STEP_SIZE).apply(init).run {
            entries.add(this)
        }
    }

    fun headline(
        title: Int,
        init: HeadlineBuilder.() -> Unit = {},
    ) {
        // The tag comes from the position, so with two entries present the headline is tagged
        // "tag_2", the same way a divider would be.
        HeadlineBuilder(
            tag = "tag_${entries.size}",
            title = title,
            priority = (1 + entries.size) * ENTRY_INDEX_DEFAULT_STEP_SIZE
        ).apply(init).run {
            entries.add(this)
        }
    }

    fun divider() {
        DividerBuilder(
            tag = "tag_${entries.size}",
            priority = (1 + entries.size) * ENTRY_INDEX_DEFAULT_STEP_SIZE
        ).run {
            entries.add(this)
        }
    }

    open class BaseEntryBuilder(
        val tag: String,
        val priority: Int,
    )

    open class TextEntryBuilder(
        tag: String,
        var title: Int,
        priority: Int,
    ) : BaseEntryBuilder(
        tag = tag,
        priority = priority
    ) {
        var textColor: Int = 0
        var background: Int = 0

        /**
         * A title of 0 counts as unset, so this throws with the entry's tag in the message.
         */
        fun requireTitle(): Int = title.takeIf { it != 0 }
            ?: throw IllegalStateException("Title resource not set for menu item '$tag'.")
    }

    class ActionBuilder(
        val action: NavigationAction,
        priority: Int,
    ) : TextEntryBuilder(
        tag = action.tag,
        title = action.title,
        priority = priority
    ) {
        var icon: Int = action.icon
        var iconInactive: Int = action.iconInactive
        var clickable: Boolean = true
    }

    class HeadlineBuilder(
        tag: String,
        title: Int,
        priority: Int,
    ) : TextEntryBuilder(tag, title, priority)

    class DividerBuilder(
        tag: String,
        priority: Int,
    ) : BaseEntryBuilder(tag, priority)

    companion object {
        @Deprecated("")
        const val ENTRY_INDEX_DEFAULT_STEP_SIZE = 1000
    }
}
