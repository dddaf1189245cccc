/*
 * A frame layout that shows a tariff caption: text, an icon looked up by name, message icons and a
 * description. The child view fields are nullable and assigned from outside. Each setter does
 * nothing for a view that is still null. setMessages turns header-info messages from the
 * connections into icon resource ids for the icon text view.
 */
package de.talnolor.tariff

import de.talnolor.utils.getDrawableResByName
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.ui.view.TextViewWithIcons
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import talnolor.ConnectionListProvider
import talnolor.MessageGrouper
import talnolor.MessageMappings
import talnolor.MessageDisplayType
import talnolor.MessageEntry
import de.talnolor.utils.setVisible
import java.util.Locale

open class TariffCaptionView : FrameLayout {
    var captionContainer: View? = null
    var iconTextView: TextViewWithIcons? = null
    var descriptionView: TextView? = null
    var startView: View? = null
    var centerView: View? = null
    var iconView: ImageView? = null

    constructor(context: Context) : super(context)

    /**
     * The container hides for null or empty text, but the icon text view hides only for null. An
     * empty caption therefore leaves that view visible inside a hidden container.
     */
    fun setCaptionText(caption: CharSequence?) {
        captionContainer?.setVisible(!TextUtils.isEmpty(caption))
        iconTextView?.let {
            ViewUtils.setVisible(it, caption != null)
            it.text = caption
        }
    }

    /**
     * The drawable name is "haf_" plus the lowercased icon name; for example, "Bus" looks up
     * "haf_bus". If no drawable matches (id not above zero), the view's visibility and image are
     * left unchanged. A null icon hides the view.
     */
    fun setIcon(icon: String?) {
        icon?.let {
            val id = context.getDrawableResByName("haf_" + it.lowercase(Locale.ROOT))
            if (id > 0) {
                ViewUtils.setVisible(iconView, true)
                iconView?.setImageResource(id)
            }
        } ?: kotlin.run {
            ViewUtils.setVisible(iconView, false)
        }
    }

    fun setMessages(connections: ConnectionListProvider?) {
        iconTextView?.let { iconTextView ->
            val context = context
            val mapping = MessageMappings.getInstance(context).getContainer("TariffDetailsFareSetHeaderInfo")

            // Only icon messages of the header info mapping are shown
            val messageList: List<MessageEntry> = if (mapping != null && connections != null) {
                // Messages are grouped by the mapping, then only those with the ICON display type
                // that are MessageEntry instances are kept.
                MessageGrouper(mapping).groupMessages(connections)
                    .filter { it.adapter == MessageDisplayType.ICON }
                    .filterIsInstance<MessageEntry>()
            } else {
                emptyList()
            }

            val icons: MutableList<Int> = ArrayList()
            val iconBuilder = SpannableStringBuilder()
            val contentDescription = SpannableStringBuilder()
            icons.clear()

            messageList.forEach {
                val iconId = ImageUtils.getMessageIconResIdByName(context, it.message.iconName)

                iconBuilder.append(StringUtils.getTextFromImage(context, iconId))
                icons.add(iconId)

                val msg = MessagingUtils.getMessageContentDescription(context, it, false)
                if (!TextUtils.isEmpty(msg)) {
                    contentDescription.append(msg).append(";")
                }
            }
            // Gets an empty list when the mapping or the connections are missing, so the icons are
            // cleared.
            iconTextView.setIconsByResIds(icons)
        }
    }

    fun setTextDescription(description: String?) {
        // An empty or null description leaves the previous text in place but hides the view.
        if (!description.isNullOrEmpty()) {
            descriptionView?.text = description
        }
        ViewUtils.setVisible(descriptionView, !description.isNullOrEmpty())
    }
}
