/*
 * Binds one NavigationElement into a grid row: a list of its connections, an icon, the manoeuvre
 * text with inline message icons, the name, the distance, dividers and a spoken description.
 * Callers set the public view fields, showBottomDivider and position before calling
 * setNavigationElement, because each of them is read only while it binds. The message mappings are
 * shared through a static instance that is created on first use and feeds both the connection list
 * and the message icons.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import de.talnolor.common.R
import de.talnolor.model.NavigationElement
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.formatDistance
import de.talnolor.utils.setImageDrawable
import de.talnolor.utils.setVisible
import talnolor.ImagePreviewClickListener
import talnolor.MessageEntry
import talnolor.MessageGrouper
import talnolor.MessageMappings
import talnolor.SectionViewAdapter

open class IVNavigationLineView(context: Context, attrs: AttributeSet?) :
    GridLayout(context, attrs) {

    var listView: CustomListView? = null
    var iconView: ImageView? = null
    var distanceView: TextView? = null
    var descriptionView: TextView? = null
    var nameView: TextView? = null
    var perlView: PerlView? = null
    private var messageIcons: ArrayList<Drawable>? = null
    private var navigationElement: NavigationElement? = null
    var showBottomDivider: Boolean = false
    var position: Int = 0

    fun setNavigationElement(element: NavigationElement, typeKey: String?, messageKey: String?) {
        navigationElement = element

        val ctx = context
        // A static instance is created once and reused by every later row.
        var messageMappings = MessageMappings.instance

        if (messageMappings == null) {
            messageMappings = MessageMappings(ctx)
            MessageMappings.instance = messageMappings
        }

        listView?.apply {
            setVisible(element.connections.isNotEmpty())
            // Without a typeKey the list keeps whatever adapter and click listener it already had;
            // only its visibility follows the element.
            typeKey?.let { key ->
                adapter = SectionViewAdapter(
                    ctx,
                    messageMappings.getContainer(key),
                    element,
                    true
                )
                setOnItemClickListener(ImagePreviewClickListener(ctx))
            }
        }

        // Only MessageEntry items yield icons, and each gets bounds at its intrinsic size so it
        // can be drawn. With no messageKey or no matching container the list is empty rather than
        // null.
        messageIcons = messageKey?.let { messageMappings.getContainer(it) }?.let { container ->
            val messages = MessageGrouper(container).groupMessages(element)
            messages.filterIsInstance<MessageEntry>()
                .map {
                    ImageUtils.getMessageIconByType(ctx, it.message).apply {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    }
                }
                .toCollection(ArrayList<Drawable>(messages.size))
        } ?: arrayListOf()

        findViewById<View>(R.id.divider_bottom).setVisible(showBottomDivider)
        // The start divider shows only on the first row, and only when the bottom divider is
        // shown.
        findViewById<View>(R.id.divider_bottom_start).setVisible(
            showBottomDivider && position == 0
        )

        setImageDrawable(iconView, ImageUtils.getNavigationIcon(ctx, element))

        // Cleared and hidden first so a reused row shows no text from an earlier element when this
        // one has no manoeuvre.
        descriptionView?.apply {
            text = null
            visibility = GONE
            element.manoeuvre?.let {
                val textWithImages = TalnolorTextUtils.getTextWithImages(it, messageIcons)
                text = textWithImages
                // The view is hidden for an empty or missing manoeuvre and shown otherwise.
                setVisible(textWithImages.isNotEmpty())
            }
        }

        nameView?.apply {
            text = element.name
            setVisible(element.name != null)
        }

        distanceView?.apply {
            // A distance of zero or less hides the view.
            if(element.distance > 0) {
                text = formatDistance(ctx, element.distance)
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }

        // The name is spoken only when there is no manoeuvre. For example, manoeuvre "Turn left"
        // and distance "200 m" give "Turn left, 200 m ", while no manoeuvre and name "Main St"
        // give ", 200 m Main St, ". The distance is included even when its view is hidden.
        var accessibilityText = "${element.manoeuvre ?: ""}, ${formatDistance(ctx, element.distance)} ${if (element.name != null && element.manoeuvre == null) element.name + ", " else ""}"
        // Adds the connection list's own spoken text when the list uses a SectionViewAdapter.
        if (listView != null && listView?.adapter is SectionViewAdapter) {
            accessibilityText += ", " + (listView?.adapter as SectionViewAdapter).buildAccessibilityText()
        }
        setContentDescription(accessibilityText)
    }
}
