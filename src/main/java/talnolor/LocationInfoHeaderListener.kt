/*
 * Observes header text for a location view and writes it into the view's name field. If the
 * "LocationInfoHeaderInfo" message container and a location both exist, the icon of the first
 * icon-type message grouped for that location is appended to the text. Typeface and max lines are
 * then read from the view model again on every change.
 */
package talnolor

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Observer
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils

class LocationInfoHeaderListener(private val locationView: LocationView) : Observer<CharSequence>
{
    override fun onChanged(text: CharSequence)
    {
        val context: Context = locationView.context

        // Set messages
        val container = MessageMappings.getInstance(locationView.context).getContainer("LocationInfoHeaderInfo")
        val location = locationView.viewModel.getLocation()
        var serviceImages: List<MessageEntry> = emptyList()
        // With no container or no location, the list stays empty, so the text is shown alone.
        if (container != null && location != null) {
            val messageHandler = MessageGrouper(container)
            serviceImages = messageHandler.groupMessages(location)
                    .filter { messageItem -> messageItem.adapter === MessageDisplayType.ICON }
                    .filterIsInstance<MessageEntry>()
        }
        val messageItem = serviceImages.firstOrNull()
        // The id is looked up even when no message entry exists, but it is used only when one is
        // present.
        val imageResId: Int = ImageUtils.getMessageIconResIdByName(context, messageItem?.message?.iconName)
        val serviceImage: CharSequence = if (messageItem != null) StringUtils.getTextFromImage(context, imageResId) else ""
        if (messageItem != null) {
            // The result is not used
            MessagingUtils.getMessageContentDescription(context, messageItem, false)
        }
        // A single space separates the text from the icon. When the icon text is empty, the plain
        // text is shown.
        ViewUtils.setTextAndVisibility(locationView.nameView, if (TextUtils.isEmpty(serviceImage)) text else TextUtils.concat(text, " ", serviceImage))

        // Styling is applied after the text on every change.
        locationView.nameView.typeface = locationView.viewModel.titleTypeface()
        locationView.nameView.maxLines = locationView.viewModel.maxLines()
    }
}
