/*
 * Handles a back press by pushing the navigation state's previous entry onto the stack, and does
 * nothing when there is no previous entry.
 */
package talnolor

class BackCallbackLambda(val owner: BackstackScreenNavigation) : Function1<BackPressCallback, Unit> {
    override fun invoke(callback: BackPressCallback) {
        val navigation = owner
        val previous = navigation.state.previousEntry()
        if (previous != null) {
            navigation.pushStack(previous)
        }
    }
}
