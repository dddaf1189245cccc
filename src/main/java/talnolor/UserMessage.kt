package talnolor

import com.siemens.live.navigation.core.R

/** A message of the live navigation to the user, with its texts and the action it offers. */
sealed class UserMessage(
    titleRes: Int,
    textRes: Int,
    val content: MessageContent,
    val action: Action?,
    val closeable: Boolean,
) {
    val title: UiText2 = UiText2.StringResource(titleRes)
    val text: UiText2 = UiText2.StringResource(textRes)

    /** The position lies farther from the route than the navigation allows. */
    data class OutsideOfRoute(val distanceToRouteInMeter: Int) : UserMessage(
        R.string.message_title_outside_of_route, R.string.message_text_outside_of_route,
        MessageContent.Warning, Action(MessageActionType.SearchForAlternative, R.string.action_message_title_search_alternative), true,
    )

    /** The position reached the trip's destination. */
    data object DestinationReached : UserMessage(
        R.string.message_title_destination_reached, R.string.message_text_destination_reached,
        MessageContent.Success, Action(MessageActionType.EndNavigation, R.string.action_message_title_end_navigation), false,
    )

    /** The device's location is switched off, so the navigation gets no positions. */
    data object DisabledLocation : UserMessage(
        R.string.message_title_disabled_location, R.string.message_text_disabled_location,
        MessageContent.Error, null, false,
    )

    class Action(val type: MessageActionType, labelRes: Int) {
        val label: UiText2 = UiText2.StringResource(labelRes)
    }
}
