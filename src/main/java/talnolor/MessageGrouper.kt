package talnolor

import java.util.ArrayList

class MessageGrouper(private val configuration: MessageTagResolver) {

    /**
     * Output order is fixed: unique non-combined tags, then one combined group if any, then
     * parents with their child groups.
     */
    fun groupMessages(messageHolder: ConnectionListProvider): List<AbstractDelegate> {
        val messageTagsForSections = getMessageTagsForSections(messageHolder)
        val messagesWithChildren = getMessagesWithChildren(messageHolder)

        val unknownTypeMessagesFromChildren = ArrayList<MessageEntry>()
        val combinedMessages = ArrayList<MessageEntry>()

        for (messageTag in messageTagsForSections) {
            if (messageTag.adapter == MessageDisplayType.COMBINED) {
                combinedMessages.add(messageTag)
            } else {
                unknownTypeMessagesFromChildren.add(messageTag)
            }
        }

        val uniqueUnknownMessages = ArrayList<MessageEntry>()
        // Sorting by the messages' sort key before the duplicate check means the first of equal
        // messages is the one kept.
        unknownTypeMessagesFromChildren.sortedBy { it.message.score }.forEach { messageTag ->
            val isDuplicate = isDuplicate(messageTag, uniqueUnknownMessages)
            val katt = messageTag.message
            val condition1 = !katt.isExternalContentOnly
            val condition2 = messageTag.adapter == MessageDisplayType.LONG

            // Non-combined messages that are external-content-only are dropped unless shown as
            // LONG.
            if (!isDuplicate && (condition1 || condition2))
                uniqueUnknownMessages.add(messageTag)
        }

        val uniqueCombinedMessages = ArrayList<MessageEntry>()

        combinedMessages.sortedBy { it.message.score }.forEach { messageTag ->
            val isDuplicate1Existing = isDuplicate(messageTag, uniqueUnknownMessages)
            val isDuplicate2Current = isDuplicate(messageTag, uniqueCombinedMessages)

            if (isDuplicate1Existing.not() && isDuplicate2Current.not())
                uniqueCombinedMessages.add(messageTag)
        }

        // No empty combined group is emitted; with nothing combined the list has just two parts.
        val combinedMessagesList = if (uniqueCombinedMessages.isEmpty()) {
            null
        } else {
            CombinedMessageGroup(null, uniqueCombinedMessages)
        }

        return if (combinedMessagesList == null) {
            ArrayList(uniqueUnknownMessages + messagesWithChildren)
        } else {
            ArrayList(uniqueUnknownMessages + combinedMessagesList + messagesWithChildren)
        }
    }

    private fun getMessagesWithChildren(
        messageHolder: ConnectionListProvider
    ) = MessageLists.collect(messageHolder).filter {
        // Parents tagged COMBINED are handled as sections, so they are excluded here to avoid
        // appearing in both places.
        !it.childMessages.isEmpty() && (configuration.findMatchingTag(it) != MessageDisplayType.COMBINED)
    }.map { message ->
        val filteredAndMappedChildMessages =
            (message.childMessages.map { childMessage ->
                configuration.findMatchingTag(childMessage)?.let { tag ->
                    MessageEntry(childMessage, tag)
                }
            }.filterNotNull().takeIf { it.isNotEmpty() })

        // A parent whose children all lack a matching tag produces no group and is filtered out.
        return@map filteredAndMappedChildMessages
            ?.let { childMessages -> CombinedMessageGroup(message, childMessages) }

    }.filterNotNull()

    private fun getMessageTagsForSections(messageHolder: ConnectionListProvider): List<MessageEntry> {
        val messages = MessageLists.collect(messageHolder)
        return messages.map { message ->

            var messageTag: MessageEntry? = null

            // Messages with children are taken only when COMBINED; the others become child groups
            // instead.
            if (message.childMessages.isEmpty() || configuration.findMatchingTag(message) == MessageDisplayType.COMBINED) {
                configuration.findMatchingTag(message)
                    ?.let { tag -> messageTag = MessageEntry(message, tag) }
            }
            messageTag
        }.filterNotNull()
    }

    companion object {
        /**
         * Checks if a message is a duplicate in a given list of message entries.
         * A message counts as a duplicate if the list holds another instance with the same
         * title, text and icon name.
         *
         * @param messageTag The entry to check for duplicates.
         * @param list The list of entries to check against.
         * @return True if the message is a duplicate, false otherwise.
         */
        @JvmStatic
        fun isDuplicate(messageTag: MessageEntry, list: ArrayList<MessageEntry>): Boolean {
            // Identity is excluded so a tag never counts as its own duplicate.
            return list.any { item ->
                messageTag !== item && messageTag.title == item.title && messageTag.text == item.text &&
                        (messageTag.message.iconName == item.message.iconName)
            }
        }
    }
}
