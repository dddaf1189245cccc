package talnolor

import de.talnolor.model.Message2
import java.util.ArrayList

class MessageTagResolver(val tags: ArrayList<Pair<Any?, MessageTag>>) {
    /**
     * First pair in list order whose key the message carries wins; null when none match or the
     * list is empty.
     */
    fun findMatchingTag(message: Message2): MessageTag? = tags.firstOrNull { (key, _) -> message.tags.contains(key) }?.second
}
