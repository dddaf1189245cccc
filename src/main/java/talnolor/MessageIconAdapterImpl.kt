package talnolor

import android.content.Context
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils

/**
 * The icon messages of a message holder for a view that shows them as small icons beside its
 * text: the icons' drawable resource ids and, for accessibility, the messages' descriptions.
 */
class MessageIconAdapterImpl<T : ConnectionListProvider?>(
    context: Context,
    tagResolver: MessageTagResolver?,
    holder: T
) : IconHolder<T>(context, tagResolver, holder) {

    /** The drawable of each icon message, in the order of [icons]. */
    @JvmField
    val iconResIds: ArrayList<Int> = icons.mapTo(ArrayList()) { entry ->
        ImageUtils.getMessageIconResIdByName(context, entry.message.iconName)
    }

    /** The content descriptions of the icon messages, one a line, as their icon views read. */
    @JvmField
    val messageText: CharSequence = icons.joinToString("\n") { entry ->
        MessagingUtils.getMessageContentDescription(
            context, entry.message.messageStyle, MessagingUtils.getMessageLongText(entry.message), false
        )
    }
}
