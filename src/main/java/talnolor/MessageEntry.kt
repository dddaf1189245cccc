package talnolor

import de.talnolor.model.Message
import de.talnolor.utils.MessagingUtils

/**
 * One message of a message list, shown in the given display type.
 *
 * @param message the message shown by this entry
 * @param displayType how the entry shows the message, e.g. the short or the long text
 */
class MessageEntry(
    @JvmField val message: Message,
    displayType: MessageDisplayType
) : AbstractDelegate(displayType) {
    /** The title this entry shows: the head of the message. */
    val title: String?
        get() = message.head

    /** The text this entry shows: the lead-first short text for short entries, else the long text. */
    val text: String
        get() = if (adapter == MessageDisplayType.SHORT) MessagingUtils.getMessageShortText(message)
        else MessagingUtils.getMessageLongText(message)
}
