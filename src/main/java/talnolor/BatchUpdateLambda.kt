/*
 * Runs a BatchUpdater over an update scope, built from the given items, selection and multiline
 * flag.
 */
package talnolor

private class BatchUpdateLambda constructor(private val state: ValueHolder<Unit>, private val items: ArrayList<Any?>, private val selection: List<*>, private val multiline: Boolean) : Function1<UpdateScope, Unit> {
    override fun invoke(scope: UpdateScope) {
        val updater = BatchUpdater(items, selection, multiline)
        // isUpdating is true only while the updater runs.
        scope.isUpdating = true
        updater.invoke(scope)
        scope.isUpdating = false
        state.value
    }
}
