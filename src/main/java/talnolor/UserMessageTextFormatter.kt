/*
 * Turns a message's content into display text by matching the content's subtype. The main text for
 * progress, leg and alert content comes from the injected formatter instances, and error text
 * comes from a call on ErrorMessages itself. The detail title for every case comes from calls on
 * the formatter types themselves.
 */
package talnolor

class UserMessageTextFormatter(
    errorUserMessageContentTextProvider: ErrorMessages,
    val infoUserMessageContentTextProvider: MessageContentFormatter,
    val reminderUserMessageContentTextProvider: MessageContentFormatter2,
    val warningUserMessageContentTextProvider: TripMessageTextMapper,
) {
    fun formatUserMessage(userMessage: ScreenEvents): UiText2 {
        // This when is an expression with no else branch, so a new content subtype must get a
        // branch here before the code compiles.
        return when (val content = userMessage.content) {
            is Screen3.TripError -> {
                ErrorMessages.toMessage(content)
            }

            is Screen3.TripProgress -> {
                infoUserMessageContentTextProvider.textFor(content)
            }

            is Screen3.LegEvent -> {
                reminderUserMessageContentTextProvider.textFor(content)
            }

            is Screen3.TripAlert -> {
                warningUserMessageContentTextProvider.textFor(content)
            }
        }
    }

    fun formatUserMessageDetail(userMessage: ScreenEvents): UiText2.StringResourceText {
        // Matches the same four content cases as formatUserMessage, so each kind of content gets
        // both its text and its title.
        return when (val content = userMessage.content) {
            is Screen3.TripError -> {
                ErrorMessages.toTitle(content)
            }

            is Screen3.TripProgress -> {
                MessageContentFormatter.titleFor(content)
            }

            is Screen3.LegEvent -> {
                MessageContentFormatter2.titleFor(content)
            }

            is Screen3.TripAlert -> {
                TripMessageTextMapper.titleFor(content)
            }
        }
    }

}
