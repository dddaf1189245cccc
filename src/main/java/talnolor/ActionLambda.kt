/*
 * Exposes a singleton function object that applies defaults to any receiver.
 */
package talnolor

object ActionLambda : (PropertyReceiver) -> Unit {
    override fun invoke(receiver: PropertyReceiver) {
        applyDefaults(receiver)
    }
}
