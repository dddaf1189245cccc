/*
 * Ignores the scope and arguments and returns a new SingletonInstance on each call.
 */
package talnolor

class SingleProvider : Function2<SingleScope, EventArgs, SingletonInstance> {
    override fun invoke(scope: SingleScope, args: EventArgs): SingletonInstance {
        return SingletonInstance()
    }
}
