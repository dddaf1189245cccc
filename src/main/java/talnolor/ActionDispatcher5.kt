/*
 * Routes navigation actions: the primary and secondary actions become ActionEvent values passed to
 * onEvent, and every other action goes straight to the view model's onAction.
 */
package talnolor

class ActionDispatcher5(
    private val onEvent: (ActionInfo) -> Unit,
    private val actionHandler: LiveNavigationViewModel
) : (NavigationAction4) -> Unit {
    override fun invoke(action: NavigationAction4) {
        when (action) {
            NavigationAction4.PrimaryAction -> {
                onEvent(ActionEvent.Primary.value)
            }

            NavigationAction4.SecondaryAction -> {
                onEvent(ActionEvent.Secondary.value)
            }

            else -> {
                actionHandler.onAction(action)
            }
        }
    }
}
