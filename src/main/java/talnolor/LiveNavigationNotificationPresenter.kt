/*
 * Builds the notification contents shown during live navigation: the channel description, user
 * messages, the calculating state, per-step instructions and action alerts. Collaborators are
 * pulled lazily from the global Koin container on first use. Two fields remember what was last
 * shown, the instruction index and the user message. Instruction and message notifications each
 * set their own field and clear the other, and they use the old values to decide whether to alert
 * again or vibrate. reset clears both, so the next notification of either kind is treated as the
 * first.
 */
package talnolor

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.siemens.live.navigation.core.R
import com.siemens.live.navigation.core.presentation.receiver.NotificationActionBroadcastReceiver
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class LiveNavigationNotificationPresenter : NotificationPresenter, KoinComponent {

    /**
     * Each dependency is resolved from GlobalContext (see getKoin) on first access with
     * synchronized initialisation, so creating the presenter does not touch the container.
     */
    private val context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<Context>() }
    private val instructionTextMapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<InstructionTextProviders>() }
    private val messageTextMapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<MessageTextMapper>() }
    private val pendingIntentFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PendingIntentFactory>() }
    private val navigationRepository: NavigationController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    private var lastInstructionIndex: Int? = null
    private var lastUserMessage: ScreenEvents.Observer? = null

    override fun createChannelInfo(): NotificationChannelConfiguration {
        val name = context.getString(R.string.live_navigation_notification_channel_name)
        val description = context.getString(R.string.live_navigation_notification_channel_description)
        return NotificationChannelConfiguration(name, description)
    }

    override fun createMessageNotification(userMessage: ScreenEvents.Observer): NotificationBuilder {
        // Only SearchForAlternative and EndNavigation map to a button; a null action or any other
        // action leaves the list empty.
        val actions = buildList {
            userMessage.action?.let { action ->
                when (action) {
                    NavigationAction3.SearchForAlternative -> NavigationActionType.SEARCH_FOR_ALTERNATIVE
                    NavigationAction3.EndNavigation -> NavigationActionType.END_NAVIGATION
                    else -> null
                }?.let { actionButton -> add(createNavigationAction(actionButton)) }
            }
        }
        // A message equal to the last one alerts only once; clearing lastInstructionIndex makes
        // the next instruction notification count as the first again.
        val onlyAlertOnce = lastUserMessage == userMessage
        lastUserMessage = userMessage
        lastInstructionIndex = null

        val title = UiText.resolve(messageTextMapper.buildText(userMessage), context)
        val subtitle = messageTextMapper.map(userMessage).resolve(context)
        return NotificationBuilder(
            title = title,
            subtitle = subtitle,
            iconRes = userMessage.severity.screenIconRes(),
            contentIntent = pendingIntentFactory.create(),
            vibrationPattern = VIBRATION_PATTERN,
            onlyAlertOnce = onlyAlertOnce,
            actions = actions
        )
    }

    override fun createCalculatingNotification(): NotificationBuilder = NotificationBuilder(
        title = context.getString(R.string.title_calculating_navigation_instructions),
        subtitle = null,
        contentIntent = pendingIntentFactory.create(),
        iconRes = R.drawable.nxt_navigate
    )

    override fun createInstructionNotification(instructionIndex: Int, instruction: Instruction): NotificationBuilder {
        // Vibration depends on the previous index: none after a reset or a message, and the full
        // pattern when the step changed, e.g. from 3 to 4. For a repeat of step 4 it is the short
        // [0, 500] only if both the stored step (looked up through navigationRepository) and the
        // new instruction are PublicTransport; otherwise there is none.
        val onlyAlertOnce = lastInstructionIndex == instructionIndex
        val vibrationPattern = when {
            lastInstructionIndex == null -> null
            lastInstructionIndex != instructionIndex -> VIBRATION_PATTERN
            else -> when {
                navigationRepository.getInstruction(instructionIndex = lastInstructionIndex!!) is Instruction.PublicTransport ->
                    when (instruction) {
                        is Instruction.PublicTransport -> listOf(0L, 500L)
                        else -> null
                    }
                else -> null
            }
        }
        // Stored only after the checks above, because they compare against the previous values.
        lastInstructionIndex = instructionIndex
        lastUserMessage = null

        // The title comes from the matching provider for each instruction kind, except
        // IndividualTransport, which builds its own title.
        val title = with(instructionTextMapper) {
            when (instruction) {
                is Instruction.PublicTransport -> publicTransportProvider.build(instruction)
                is Instruction.Boarding -> boardingProvider.build(instruction)
                is Instruction.Transfer -> transferProvider.build(instruction)
                is Instruction.IndividualTransport -> instruction.buildTitle()
                is Instruction.ExitStation -> exitStationProvider.build(instruction)
            }
        }.resolve(context)

        // Boarding and Transfer get a direction subtitle only when direction is set; ExitStation
        // never has one, so the subtitle may be null.
        val subtitle = with(instructionTextMapper) {
            when (instruction) {
                is Instruction.PublicTransport -> instruction.nextStepText()
                is Instruction.Boarding -> instruction.direction?.let {
                    UiText.StringResourceText(R.string.subtitle_boarding_direction, listOf(it))
                }

                is Instruction.Transfer -> instruction.direction?.let {
                    UiText.StringResourceText(R.string.subtitle_boarding_direction, listOf(it))
                }

                is Instruction.IndividualTransport -> individualTransportProvider.build(instruction)
                is Instruction.ExitStation -> null
            }
        }?.resolve(context)

        // Boarding and ExitStation always alert. A Transfer is silent only while
        // durationUntilDepartureInMillis is positive: 60000 makes it silent, but null or 0 lets it
        // alert. Every other kind is silent.
        val isSilent = instruction !is Instruction.Boarding &&
            instruction !is Instruction.ExitStation &&
            (instruction !is Instruction.Transfer || (instruction.durationUntilDepartureInMillis?.toInt() ?: 0) > 0)

        return NotificationBuilder(
            title = title,
            subtitle = subtitle,
            contentIntent = pendingIntentFactory.create(),
            iconRes = R.drawable.nxt_navigate,
            vibrationPattern = vibrationPattern,
            onlyAlertOnce = onlyAlertOnce,
            isSilent = isSilent,
            actions = buildList {
                // Every instruction notification carries exactly one End navigation button.
                add(createNavigationAction(NavigationActionType.END_NAVIGATION))
            }
        )
    }

    /**
     * Unlike createMessageNotification, this neither reads nor changes the stored fields and
     * always uses the full vibration pattern.
     */
    override fun createActionNotification(userMessage: ScreenEvents.Observer2): NotificationBuilder2 {
        val title = UiText.resolve(messageTextMapper.buildText(userMessage), context)
        val subtitle = messageTextMapper.map(userMessage).resolve(context)
        return NotificationBuilder2(
            title = title,
            subtitle = subtitle,
            iconRes = userMessage.severity.screenIconRes(),
            contentIntent = pendingIntentFactory.create(),
            vibrationPattern = VIBRATION_PATTERN
        )
    }

    override fun reset() {
        lastInstructionIndex = null
        lastUserMessage = null
    }

    override fun getKoin(): Koin = GlobalContext.get()

    private fun createNavigationAction(action: NavigationActionType): NavigationAction {
        return when (action) {
            NavigationActionType.END_NAVIGATION -> NavigationAction(
                R.drawable.nxt_cross_circle,
                context.getString(R.string.action_notification_end_navigation),
                PendingIntent.getBroadcast(context, action.hashCode(), Intent(context, NotificationActionBroadcastReceiver::class.java).apply {
                    putExtra("navigation_notification_action", action.name)
                }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )

            NavigationActionType.SEARCH_FOR_ALTERNATIVE -> NavigationAction(
                R.drawable.haf_next_trip_details,
                context.getString(R.string.action_message_title_search_alternative),
                pendingIntentFactory.createBroadcast()
            )
        }
    }

    companion object {
        private val VIBRATION_PATTERN = listOf(0, 500, 1000).map { it.toLong() }

        /**
         * Picks the drawable for a message severity, used as the icon of message and action
         * notifications.
         */
        private fun Screen3.screenIconRes(): Int {
            return when (this) {
                is Screen3.Info -> R.drawable.nxt_info
                is Screen3.Warning -> R.drawable.nxt_warning
                is Screen3.Reminder -> R.drawable.nxt_reminder
                is Screen3.Error -> R.drawable.nxt_error
            }
        }
    }
}
