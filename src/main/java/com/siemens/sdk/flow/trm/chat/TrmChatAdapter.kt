/*
 * Renders a chat conversation as a scrolling list of two row kinds: message bubbles and date
 * separators. getItemViewType maps each row to a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the holder back for the same row kind, so the three
 * must stay paired. Messages whose sender equals currentUser are right-aligned in the user bubble
 * with no author name. All other messages are left-aligned in the operator bubble with the author
 * shown.
 */
package com.siemens.sdk.flow.trm.chat

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.trm.chat.data.TrmChatMessage

import java.text.SimpleDateFormat
import java.util.Locale

@Suppress("PrivatePropertyName")
class TrmChatAdapter(
    private val rows: List<TrmChatRow>,
    private val currentUser: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any two distinct values work here; they only have to match between getItemViewType and
     * onCreateViewHolder.
     */
    private val VIEW_TYPE_MESSAGE = 1
    private val VIEW_TYPE_DATE = 2

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it compiles only while these two classes are the only
        // kinds of TrmChatRow; a new row kind needs a branch here and a layout below.
        return when (rows[position]) {
            is ChatMessageItem -> VIEW_TYPE_MESSAGE
            is DateSeparatorItem -> VIEW_TYPE_DATE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            VIEW_TYPE_MESSAGE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.trm_chat_message_item, parent, false)
                MessageViewHolder(view)
            }

            VIEW_TYPE_DATE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.trm_chat_item_date_separator, parent, false)
                DateViewHolder(view)
            }

            else -> throw IllegalStateException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because RecyclerView hands over a holder that was created for this
        // position's view type.
        when (val row = rows[position]) {

            is ChatMessageItem ->
                (holder as MessageViewHolder).bind(row.message)

            is DateSeparatorItem ->
                (holder as DateViewHolder).bind(row.dateLabel)
        }
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageText: TextView = itemView.findViewById(R.id.trm_messageText)
        private val messageTime: TextView = itemView.findViewById(R.id.trm_messageTime)

        @SuppressLint("UseKtx")
        fun bind(message: TrmChatMessage) {

            val container = itemView.findViewById<LinearLayout>(R.id.trm_messageContainer)

            val messageText = itemView.findViewById<TextView>(R.id.trm_messageText)
            val messageTime = itemView.findViewById<TextView>(R.id.trm_messageTime)
            val messageAuthor = itemView.findViewById<TextView>(R.id.trm_message_author)
            val msgContent = itemView.findViewById<LinearLayout>(R.id.trm_message_ll)

            // Every view property below is set in both the user case and the operator case, so a
            // recycled holder never keeps the alignment, bubble or author visibility of the
            // message it showed before.
            val isUser = message.sender == currentUser

            container.gravity = if (isUser) Gravity.END else Gravity.START
            msgContent.setBackgroundResource(
                if (isUser) R.drawable.trm_chat_bubble_user
                else R.drawable.trm_chat_bubble_operator
            )
            messageText.gravity = if (isUser) Gravity.END else Gravity.START
            messageAuthor.gravity = if (isUser) Gravity.END else Gravity.START
            // For the user's own messages the author line is hidden rather than just emptied, so
            // it takes no space.
            messageAuthor.visibility = if (isUser) View.GONE else View.VISIBLE

            messageText.text = message.text
            messageAuthor.text = message.userName
            // SimpleDateFormat für Zeit
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            // A message with a null timestamp shows no time. Time is shown as hours and minutes in
            // the device locale, so 14:05 stays 14:05 with no date.
            messageTime.text = message.timestamp?.let { sdf.format(it) } ?: ""
        }

    }

    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(label: String) {
            itemView.findViewById<TextView>(R.id.trm_dateLabel).text = label
        }
    }


}
