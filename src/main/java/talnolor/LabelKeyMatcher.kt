package talnolor

import de.talnolor.utils.ConnectionLabel

/** Matches connection labels whose key equals [key]. */
class LabelKeyMatcher(private val key: String?) : (ConnectionLabel) -> Boolean {
    /**
     * A null key matches no label whose key is set.
     */
    override fun invoke(label: ConnectionLabel): Boolean = label.key == key
}
