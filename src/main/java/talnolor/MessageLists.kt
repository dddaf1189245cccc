package talnolor

import de.talnolor.model.Message

/**
 * Collects the messages that a message holder shows.
 */
object MessageLists {

    /**
     * The messages of [holder] followed, for a holder with child holders, by those of each child
     * in turn (e.g. the products of a location).
     */
    fun collect(holder: ConnectionListProvider): List<Message> {
        val messages = ArrayList<Message>(holder.connections)
        if (holder is ItemProvider) {
            holder.items.forEach { messages += collect(it) }
        }
        return messages
    }
}
