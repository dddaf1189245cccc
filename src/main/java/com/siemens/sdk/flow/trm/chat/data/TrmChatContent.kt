/*
 * Wraps a read-only List of TrmChatMessage entries as one value.
 */
package com.siemens.sdk.flow.trm.chat.data

data class TrmChatContent(
    val messages: List<TrmChatMessage>
)
