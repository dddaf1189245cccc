/*
 * Puts the callback into the store under its key, then returns it wrapped in a DisposableHandle.
 * The argument to invoke is not used.
 */
package talnolor

private class StoreAndWrapLambda(
    private val store: ActionStore,
    private val key: LifecycleProvider,
    private val value: BackPressCallback
) : UnaryFunction<EmptyHolderA, DisposableHandle> {
    override fun invoke(parent: EmptyHolderA): DisposableHandle {
        store.put(key, value)
        return DisposableHandle(value)
    }
}
