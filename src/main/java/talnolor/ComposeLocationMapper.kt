package talnolor

import de.talnolor.utils.get

class ComposeLocationMapper(
    val screen: CommuterNotificationsSettingsScreen
) : UnaryFunction<OffsetValue, Any> {
    override operator fun invoke(it: OffsetValue): Any {
        // Builds time text from the offset, then resolves it using the screen's context.
        return get(
            createTimeText(it), screen.requireContext()
        )
    }
}
