/*
 * A chat row that shows only a date label between messages.
 */
package com.siemens.sdk.flow.trm.chat

data class DateSeparatorItem(
    val dateLabel: String
) : TrmChatRow()
