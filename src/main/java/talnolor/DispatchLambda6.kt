/*
 * Runs one of two actions chosen by kind: 0 publishes a picker result and navigates back, while
 * any other kind calls the receiver with the location.
 */
package talnolor

import de.talnolor.model.Location

class DispatchLambda6(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any,
) : Function0<Unit> {

    override fun invoke(): Unit = when (kind) {
        0 -> (receiver as DateTimePickerFragment).run {
            val isSet = (argument as ValueState<Boolean?>).value == true
            // The flag is true when the state holds true or the view model is inactive.
            publishResult(null, isSet || !viewModelOf(this).isActive)
            ViaRequestNavigator.from(this).navigateBack()
        }
        else -> (receiver as Function1<Location, Unit>)(argument as Location)
    }
}
