/*
 * Converts a domain UserMessage into a UiUserMessage. Title, text, icon and box variant are each
 * picked by the kind of content, while dismissibility and the optional action depend on the
 * message's own type. Titles come from static functions of the formatter classes, and action
 * labels come from the action holder's text provider.
 */
package talnolor

import de.talnolor.android.nxtcomponents.R

/**
 * Error titles and texts are taken from static ErrorMessages functions, while info, reminder and
 * warning texts use the injected formatter instances.
 */
class UserMessageMapper(
    private val infoUserMessageContentTextProvider: MessageContentFormatter,
    private val reminderUserMessageContentTextProvider: ReminderMessageContentFormatter,
    private val warningUserMessageContentTextProvider: WarningMessageContentFormatter,
    errorUserMessageTextProvider: ErrorMessages,
    private val actionMapper: UserMessageActionHolder,
) {
    /**
     * Info maps to SUCCESS with the info icon, Reminder to INFO with the time icon, Warning to
     * WARNING and Error to ERROR, each with its own icon. A new content kind needs a branch in
     * each of the four when expressions. The action is set only for a WithAction message with a
     * non-null action, and is paired with the label from actionMapper.textProvider.labelFor.
     */
    fun toUiMessage(userMessage: UserMessage): UiUserMessage {
        return UiUserMessage(
            when (val content = userMessage.content) {
                is UserMessageContent.Info -> MessageContentFormatter.titleFor(content)
                is UserMessageContent.Reminder -> ReminderMessageContentFormatter.titleFor(content)
                is UserMessageContent.Warning -> WarningMessageContentFormatter.titleFor(content)
                is UserMessageContent.Error -> ErrorMessages.toTitle(content)
            },
            when (val content = userMessage.content) {
                is UserMessageContent.Info -> infoUserMessageContentTextProvider.textFor(content)
                is UserMessageContent.Reminder -> reminderUserMessageContentTextProvider.textFor(content)
                is UserMessageContent.Warning -> warningUserMessageContentTextProvider.textFor(content)
                is UserMessageContent.Error -> ErrorMessages.toMessage(content)
            },
            when (userMessage.content) {
                is UserMessageContent.Info -> DrawableResourceSpec.IdResource(R.drawable.nxt_info)
                is UserMessageContent.Reminder -> DrawableResourceSpec.IdResource(R.drawable.nxt_time)
                is UserMessageContent.Warning ->
                    DrawableResourceSpec.IdResource(com.siemens.live.navigation.core.R.drawable.nxt_warning)
                is UserMessageContent.Error ->
                    DrawableResourceSpec.IdResource(com.siemens.live.navigation.core.R.drawable.nxt_error)
            },
            when (userMessage.content) {
                is UserMessageContent.Info -> MessageBoxVariant.SUCCESS
                is UserMessageContent.Reminder -> MessageBoxVariant.INFO
                is UserMessageContent.Warning -> MessageBoxVariant.WARNING
                is UserMessageContent.Error -> MessageBoxVariant.ERROR
            },
            userMessage is UserMessage.Dismissible,
            (userMessage as? UserMessage.WithAction)
                ?.action
                ?.let { action ->
                    UserMessageActionUi(
                        action,
                        actionMapper.textProvider.labelFor(action),
                    )
                },
        )
    }
}
