/*
 * Lists chat conversations, one row per TrmChat, and reports a tap on a row through the
 * onChatClicked callback. Each bind fills in the name, subject and last-change time. It then looks
 * up the chat's type through Utils to pick an optional category icon and a background tint.
 * setItemBackground turns that tint into a faint rounded rectangle, and falls back to the ripple
 * drawable when there is no colour or the colour cannot be parsed.
 */
package com.siemens.sdk.flow.trm.chat

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.trm.chat.data.TrmChat
import com.siemens.sdk.flow.utils.Utils

import java.text.SimpleDateFormat
import java.util.Locale

class TrmChatListAdapter(
    private val chats: List<TrmChat>,
    private val onChatClicked: (TrmChat) -> Unit
) : RecyclerView.Adapter<TrmChatListAdapter.ChatViewHolder>() {

    /**
     * One formatter is shared by all rows; it shows year-month-day plus 24-hour hours and minutes
     * in the device locale.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val glide = Glide.with(itemView.context)
        val chatName: TextView = itemView.findViewById(R.id.trm_chatName)
        val chatSubject: TextView = itemView.findViewById(R.id.trm_chatSubject)
        val chatLastTime: TextView = itemView.findViewById(R.id.trm_chatLastTime)
        val icon: ImageView = itemView.findViewById(R.id.trm_chat_category_icon_iv)

        fun bind(chat: TrmChat) {
            val type = chat.chatType
            // A null chatType leaves trmChatType null, which hides the icon and keeps the default
            // background.
            val trmChatType = type?.let { Utils.getInstance().getTrmChatType(it.toInt()) }

            // Null name parts are dropped before joining, so a chat with only a last name shows
            // just that name; with both parts null the row shows Unknown.
            val operatorName = listOfNotNull(chat.nameFirst, chat.nameLast)
                .joinToString(" ")
                .ifEmpty { "Unknown" }
            chatName.text = operatorName
            // Participants, when present and not empty, replace the operator name; an empty
            // participants string or null participants keep the name.
            chatName.text = chat.chatParticipants?.ifEmpty { chatName.text } ?: operatorName
            chatSubject.text = chat.chatSubject ?: "No subject"
            chatLastTime.text = chat.modifiedAt?.let { sdf.format(it) } ?: ""

            // Icon + Item Hintergrund
            if (trmChatType != null && trmChatType.iconRef != null && trmChatType.iconRef?.isNotEmpty() == true) {
                // The suffix test is case-sensitive: only a lowercase .gif reference loads as an
                // animated GIF, and anything else loads as a still image; both paths cache the
                // source and the transformed image on disk and fit the image inside the view.
                if (trmChatType.iconRef!!.endsWith(".gif")) {
                    glide.asGif()
                        .load(trmChatType.iconRef)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter())
                        .into(icon)
                } else {
                    glide.load(trmChatType.iconRef)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter())
                        .into(icon)
                }
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }
            setItemBackground(itemView, trmChatType?.chatColor)
            // The listener is set again on every bind, so it reports the chat now in this row
            // rather than the one the row held before recycling.
            itemView.setOnClickListener { onChatClicked(chat) }
        }
    }

    private fun setItemBackground(view: View, colorHex: String?) {
        if (colorHex==null) {
            view.setBackgroundResource(R.drawable.border_rounded_ripple)
            return
        }

        try {
            // Only a #AARRGGBB string counts as carrying alpha; #RRGGBB or a colour name gets the
            // fixed alpha. For example, #FF0000 becomes argb(25, 255, 0, 0), while #80FF0000 keeps
            // alpha 128.
            val hasAlpha = colorHex.length == 9 && colorHex.startsWith("#")
            val realColor = Color.parseColor(colorHex)

            // Wir zwingen einen konstanten Alpha-Wert,
            // falls die Farbe kein Alpha mitbringt.
            // Ansonsten nutzen wir den Alpha-Wert der Farbe.
            val alpha = if (hasAlpha) Color.alpha(realColor) else 0x19 // 0x19 ist ca. 10%

            val transparentColor = Color.argb(
                alpha,
                Color.red(realColor),
                Color.green(realColor),
                Color.blue(realColor)
            )

            val shape = GradientDrawable().apply {
                this.shape = GradientDrawable.RECTANGLE
                setColor(transparentColor)
                cornerRadius = view.context.resources.getDimension(R.dimen.border_rounded_radius)
            }
            view.background = shape
        } catch (e: Exception) {
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise;
            // that exception lands here and restores the default background.
            view.setBackgroundResource(R.drawable.border_rounded_ripple)
        }
    }

    override fun getItemCount(): Int = chats.size

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.bind(chats[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.trm_chat_list_item, parent, false)
        return ChatViewHolder(view)
    }
}
