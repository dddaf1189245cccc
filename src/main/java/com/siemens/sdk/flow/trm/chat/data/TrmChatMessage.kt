/*
 * One chat message with five required, non-null, read-only properties.
 */
package com.siemens.sdk.flow.trm.chat.data

import java.util.Date

data class TrmChatMessage(
    val sender: String,
    val text: String,
    val timestamp: Date,
    val messageId: String,
    val userName: String
)
