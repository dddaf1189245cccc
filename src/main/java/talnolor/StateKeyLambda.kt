/*
 * Turns a StateEntry into the list [current value, holder's read value, initial value], in that
 * order, and does not use the saver scope.
 */
package talnolor

object StateKeyLambda : (StateSaverScope, StateEntry) -> List<Any?> {
    override fun invoke(
        saverScope: StateSaverScope,
        stateEntry: StateEntry
    ): List<Any?> {
        return listOf<Any?>(
            stateEntry.currentValue(),
            stateEntry.valueHolder.read(),
            stateEntry.initialValue,
        )
    }
}
