package talnolor

import de.talnolor.model.Message2
import de.talnolor.utils.MessagingUtils

/**
 * One message of a message list, shown in the given length.
 *
 * @param message the message shown by this entry
 * @param displayLength whether the entry shows the short or the long text of the message
 */
class MessageEntry(
    @JvmField val message: Message2,
    val displayLength: DisplayLength
) {
    /** The text this entry shows: the lead-first short text for short entries, else the long text. */
    val text: String
        get() = if (displayLength == DisplayLength.SHORT) MessagingUtils.getMessageShortText(message)
        else MessagingUtils.getMessageLongText(message)
}
