/*
 * Builds three callbacks: one refills a view group with real-time message rows, one writes or
 * clears an item's image blob in SQLite, and one saves a debug flag and shows a restart toast.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import de.talnolor.android.R
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.fromHtml
import de.talnolor.utils.UiUtils
import de.talnolor.utils.ViewUtils

/**
 * The list is shown only for a non-null, non-empty message list; it is cleared each time, so every
 * call rebuilds one row per message.
 */
private fun RtMessageUpdater(fragment: BookingDetailsFragment, messageList: ViewGroup) = { rtMessages: List<UsageClientMessage>? ->
    val rtMessageListHasRtMessages = rtMessages?.isEmpty()?.not() ?: false
    ViewUtils.setVisible(messageList, rtMessageListHasRtMessages)

    messageList.removeAllViews()
    rtMessages?.forEach { rtMessage ->
        LayoutInflater.from(fragment.requireContext()).inflate(R.layout.haf_view_spf_message, messageList)
        // Inflating with a parent attaches the new row and returns the parent, so the row is read
        // back as its last child.
        val inflatedMessage = messageList.children.last()
        inflatedMessage.findViewById<TextView>(R.id.text_rt_message_head)?.let { messageTextView ->
            messageTextView.text = fromHtml(rtMessage.text)
            // Messages without a color fall back to the main text color.
            messageTextView.setTextColor(rtMessage.textColor?.argb ?: messageTextView.context.getColor(R.color.haf_text_main))
        }
        inflatedMessage.findViewById<Button>(R.id.button_rt_message_more)?.let { button ->
            button.text = fromHtml(rtMessage.descriptionButtonText)
            // The button is hidden when the message has no button text.
            button.isVisible = rtMessage.descriptionButtonText != null
            button.setOnClickListener(FragmentClickListener(fragment, rtMessage))
        }

        inflatedMessage.findViewById<ImageView>(R.id.image_rt_message_icon).apply {
            // Icon names get the "haf_" prefix; if no drawable matches, the empty real-time icon
            // is used.
            val iconRes = GraphicUtils.getDrawableByName(fragment.requireContext(), "haf_" + rtMessage.icon)
                ?: fragment.requireContext().getDrawable(R.drawable.haf_ic_rt_empty)
            setImageDrawable(iconRes)
        }
    }
}

/**
 * Stores the given image data for the item with the given id.
 */
private fun ImageDataUpdater(imageData: ByteArray?, id: String) = { connection: SQLiteConnection ->
    val statement = connection.prepare("UPDATE item SET image_data = ? WHERE id = ?")
    try {
        // A null value stores SQL NULL, which clears any existing image.
        if (imageData == null) {
            statement.bindNull(1)
        } else {
            statement.bindBlob(1, imageData)
        }
        statement.bindText(2, id)
        statement.step()
    } finally {
        // The statement is closed even if binding or stepping throws.
        statement.close()
    }
    Unit
}

/**
 * Saves a debug flag and tells the user that a restart is needed.
 */
private fun DebugFlagToggle(key: String, context: Context) = { enabled: Boolean ->
    DebugFlags.setEnabled(key, enabled)
    UiUtils.showToast(context, R.string.haf_debug_changes_need_restart, 1)
}
