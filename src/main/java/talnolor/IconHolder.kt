package talnolor

import androidx.fragment.app.g
import de.talnolor.model.Stop2

abstract class IconHolder<T : ConnectionListProvider?>(
    @JvmField val context: g,
    tagResolver: MessageTagResolver?,
    stop: Stop2?
) {

    @JvmField
    val icons: List<IconMessage>

    init {
        // Without a resolver or a stop, there are no icons and the list is empty.
        icons = if (tagResolver != null && stop != null) {
            MessageGrouper(tagResolver).groupMessages(stop).filter { it.adapter == MessageAdapterType.ICON }
                .filterIsInstance<IconMessage>()
        } else {
            emptyList()
        }
    }
}
