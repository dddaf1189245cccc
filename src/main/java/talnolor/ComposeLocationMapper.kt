/*
 * Converts a LocalTime into its createTimeText form and passes that, with the screen's context, to
 * get.
 */
package talnolor

import de.talnolor.utils.get
import kotlinx.datetime.LocalTime

class ComposeLocationMapper(
    val screen: CommuterNotificationsSettingsScreen
) : UnaryFunction<LocalTime, Any> {
    override operator fun invoke(it: LocalTime): Any {
        return get(
            createTimeText(it), screen.requireContext()
        )
    }
}
