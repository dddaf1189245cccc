/*
 * Callback that stores a chosen time in the trips source of the settings screen's view model.
 */
package talnolor

class TimeUpdater(_fragment: CommuterNotificationsSettingsScreen) : (TimeValue) -> Unit {
    private val fragment: CommuterNotificationsSettingsScreen = _fragment

    override operator fun invoke(time: TimeValue) {
        val viewModel = fragment.getViewModel()
        viewModel.getTripsSource().setValue(time)
    }
}
