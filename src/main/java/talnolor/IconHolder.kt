package talnolor

import android.content.Context

abstract class IconHolder<T : ConnectionListProvider?>(
    @JvmField val context: Context,
    tagResolver: MessageTagResolver?,
    holder: T
) {

    @JvmField
    val icons: List<MessageEntry>

    init {
        // Without a resolver or a message holder, there are no icons and the list is empty.
        icons = if (tagResolver != null && holder != null) {
            MessageGrouper(tagResolver).groupMessages(holder).filter { it.adapter == MessageDisplayType.ICON }
                .filterIsInstance<MessageEntry>()
        } else {
            emptyList()
        }
    }
}
