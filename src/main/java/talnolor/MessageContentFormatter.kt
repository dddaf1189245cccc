/*
 * Builds UI text for navigation messages: titleFor maps each content kind to a fixed title
 * resource, while textFor fills a body resource for a reached destination or joins three pieces
 * for a redirected leg.
 */
package talnolor

import com.siemens.live.navigation.core.R

class MessageContentFormatter(val transportModeLineTextProvider: TransportModeTextProvider) {
    fun textFor(content: NavigationMessage.Content): UiText = when (content) {
        is NavigationMessage.Content.Destination -> {
            val locationText = LocationFormatter.format(content.location)
            UiText.StringResourceText(R.string.message_text_destination_reached, FormatArgs.toFormatArgs(locationText))
        }

        is NavigationMessage.Content.Redirected -> {
            // The redirect body is section text, then the leg's transport text, then the redirect
            // note, combined left to right; both resources get sectionIndex as their argument.
            val sectionText = UiText.StringResourceText(R.string.message_text_redirected_leg_section, FormatArgs.toFormatArgs(content.sectionIndex))
            val legText = transportModeLineTextProvider.textFor(content.leg)
            val redirectedText = UiText.StringResourceText(R.string.message_text_leg_redirected, FormatArgs.toFormatArgs(content.sectionIndex))
            UiText.combineWith(UiText.combineWith(sectionText, legText), redirectedText)
        }
    }

    companion object {
        /**
         * Lets Java code call titleFor as a static method on MessageContentFormatter.
         */
        @JvmStatic
        fun titleFor(content: NavigationMessage.Content): UiText.StringResourceText = when (content) {
            is NavigationMessage.Content.Destination -> UiText.StringResourceText(R.string.message_title_destination_reached)
            is NavigationMessage.Content.Redirected -> UiText.StringResourceText(R.string.message_title_leg_redirected)
        }
    }
}
