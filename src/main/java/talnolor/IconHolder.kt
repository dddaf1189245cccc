package talnolor

import android.content.Context
import de.talnolor.model.Stop2

abstract class IconHolder<T : ConnectionListProvider?>(
    @JvmField val context: Context,
    tagResolver: MessageTagResolver?,
    stop: Stop2?
) {

    @JvmField
    val icons: List<MessageEntry>

    init {
        // Without a resolver or a stop, there are no icons and the list is empty.
        icons = if (tagResolver != null && stop != null) {
            MessageGrouper(tagResolver).groupMessages(stop).filter { it.adapter == MessageDisplayType.ICON }
                .filterIsInstance<MessageEntry>()
        } else {
            emptyList()
        }
    }
}
