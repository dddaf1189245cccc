package talnolor

import de.talnolor.model.Message

/**
 * The configuration of one message container: which message tags it shows, each with the display
 * type the container shows such messages in.
 */
class MessageTagResolver(val tags: List<Pair<String, MessageDisplayType>>) {
    /**
     * First pair in list order whose key the message carries wins; null when none match or the
     * list is empty.
     */
    fun findMatchingTag(message: Message): MessageDisplayType? = tags.firstOrNull { (key, _) -> message.tags.contains(key) }?.second
}
