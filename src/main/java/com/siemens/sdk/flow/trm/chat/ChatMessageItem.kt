/*
 * Wraps one chat message as a row for the chat conversation adapter.
 */
package com.siemens.sdk.flow.trm.chat

import com.siemens.sdk.flow.trm.chat.data.TrmChatMessage

data class ChatMessageItem(
    val message: TrmChatMessage
) : TrmChatRow()
