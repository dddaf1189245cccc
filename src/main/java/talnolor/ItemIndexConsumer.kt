/*
 * Unwraps an ItemIndex argument and forwards its value to callback.setStep.
 */
package talnolor

class ItemIndexConsumer(
    private val callback: TripTimer
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val index = (value as ItemIndex).value
        callback.setStep(index)
    }
}
