/*
 * A ConstraintLayout that inflates the tariff info content layout and fills it from a
 * TariffInfoBoxContent in setTariffInfoBox. Messages grouped by the mapping container named by
 * nextMapping are filtered to icon display type and become icons in the header. The tariff icon,
 * name, description, from/to pair and subline are each shown only when present, and each shown
 * text is appended to this view's content description. isTCP limits header and description to one
 * line and applies a header text style.
 */
package de.talnolor.tariff

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.ui.view.TextViewWithIcons
import de.talnolor.utils.getIconResIdByName
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.ViewUtils
import talnolor.MessageDisplayType
import talnolor.MessageEntry
import talnolor.MessageGrouper
import talnolor.MessageMappings

class TariffInfoBoxContentView : ConstraintLayout {
    private lateinit var iconView : ImageView
    private lateinit var headerTextView : TextViewWithIcons
    private lateinit var descriptionView : TextView
    private lateinit var fromView : TextView
    private lateinit var toView : TextView
    private lateinit var sublineView : TextView

    /**
     * Runs before either constructor body, so both constructors inflate the layout and fill the
     * lateinit views.
     */
    init {
        initViews()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun initViews() {
        // Inflating with this as root attaches the children directly and returns this view, so the
        // lookups below search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.haf_view_tariff_info_content, this)
        iconView = view.findViewById(R.id.image_tariff_info_icon)
        headerTextView = view.findViewById(R.id.header_box_text_with_icons)
        descriptionView = view.findViewById(R.id.text_tariff_info_desc)
        fromView = view.findViewById(R.id.text_tariff_info_from)
        toView = view.findViewById(R.id.text_tariff_info_to)
        sublineView = view.findViewById(R.id.text_tariff_info_subline)
    }

    /**
     * Rebinds every part on each call; a null nextMapping or an unknown container yields no
     * message icons.
     */
    fun setTariffInfoBox(tariffInfoBoxContent: TariffInfoBoxContent, nextMapping: String?, isTCP: Boolean) {
        headerTextView.setMaxLines(if (isTCP) 1 else Int.MAX_VALUE)
        val context = context
        val mappings: MessageMappings = MessageMappings.getInstance(context)
        val mappingContainer = nextMapping?.let { mappings.getContainer(it) }
        val nextMessages: List<MessageEntry>
        nextMessages = if (mappingContainer != null) {
            MessageGrouper(mappingContainer).groupMessages(tariffInfoBoxContent)
                .filter { it.adapter == MessageDisplayType.ICON }
                .filterIsInstance<MessageEntry>()
        } else {
            emptyList()
        }

        val iconResIds = ArrayList<Int>()
        val iconContentDescription = SpannableStringBuilder()
        val iconsDescription = SpannableStringBuilder()
        iconResIds.clear()
        for (i in nextMessages.indices) {
            val nextMessage = nextMessages[i]
            // Each message icon is resolved by its icon name; a message description is appended
            // with a ";" separator only when it is non-empty.
            val iconResId: Int = ImageUtils.getMessageIconResIdByName(context, nextMessage.message.iconName)
            iconContentDescription.append(StringUtils.getTextFromImage(context, iconResId))
            iconResIds.add(iconResId)
            val iconDescription = MessagingUtils.getMessageContentDescription(context, nextMessage, false)
            if (!TextUtils.isEmpty(iconDescription)) {
                iconsDescription.append(iconDescription).append(";")
            }
        }
        headerTextView.setIconsByResIds(iconResIds)
        if (isTCP) headerTextView.setTextAppearance(R.style.HaCon_Text_Tariff_Header)

        val hasIcon = tariffInfoBoxContent.icon != null
        if (hasIcon) {
            // An icon value such as "train" becomes "haf_train", falling back to the generic
            // tariff drawable when no such resource exists.
            val iconResName = "haf_" + tariffInfoBoxContent.icon
            val iconResId: Int = context.getIconResIdByName(iconResName, R.drawable.haf_tariff_generic)
            iconView.setImageResource(iconResId)
        }
        ViewUtils.setVisible(iconView, hasIcon)

        val contentDescriptionBuilder = StringBuilder()

        val hasTitle = tariffInfoBoxContent.name != null
        if (hasTitle) {
            contentDescriptionBuilder.append(tariffInfoBoxContent.name)
            contentDescriptionBuilder.append(TariffUtils.getContentDescEndSymbol(contentDescriptionBuilder))
        }
        headerTextView.text = tariffInfoBoxContent.name
        // The header stays visible with icons alone; for example, a null name with two icon
        // messages still shows the two icons.
        val hasHeaderAndOrIcons = hasTitle || iconResIds.isNotEmpty()
        ViewUtils.setVisible(headerTextView, hasHeaderAndOrIcons, View.GONE)

        val description = tariffInfoBoxContent.description
        if (description != null) {
            descriptionView.text = description
            contentDescriptionBuilder.append(description)
            contentDescriptionBuilder.append(TariffUtils.getContentDescEndSymbol(contentDescriptionBuilder))
        }
        ViewUtils.setVisible(descriptionView, description != null)
        descriptionView.setSingleLine(isTCP)

        val from = tariffInfoBoxContent.fromSection
        val to = tariffInfoBoxContent.toSection
        // The from/to group needs both sections; if either one is null, the whole group is hidden
        // and nothing is added to the description.
        if (from != null && to != null) {
            fromView.text = from
            toView.text = to
            contentDescriptionBuilder.append(getContext().getString(R.string.haf_descr_from_to, from, to))
            contentDescriptionBuilder.append(TariffUtils.getContentDescEndSymbol(contentDescriptionBuilder))
            findViewById<View>(R.id.group_from_to).visibility = VISIBLE
        } else {
            findViewById<View>(R.id.group_from_to).visibility = GONE
        }

        val subline: String? = tariffInfoBoxContent.subline
        ViewUtils.setTextAndVisibility(sublineView, subline)
        // Visibility is set by the helper from the subline and then read back, so the description
        // gets the subline exactly when it is shown.
        if (ViewUtils.isVisible(sublineView)) {
            contentDescriptionBuilder.append(subline)
            contentDescriptionBuilder.append(TariffUtils.getContentDescEndSymbol(contentDescriptionBuilder))
        }

        // The description is set on this view itself, covering the name, description, from/to and
        // subline in that order.
        contentDescription = contentDescriptionBuilder.toString()
    }
}
