package com.siemens.sdk.flow.trm.chat

/**
 * A row of the chat screen's list: a message (ChatMessageItem) or a date label between messages
 * (DateSeparatorItem). Sealed, so that TrmChatAdapter's view types cover every kind of row.
 */
sealed class TrmChatRow
