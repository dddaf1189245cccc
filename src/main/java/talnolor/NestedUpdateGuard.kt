/*
 * Guards form a chain through parent, one per enclosing update, and sit in the coroutine context
 * under the shared Key2; fold passes only this element to the operation, not its ancestors.
 */
package talnolor

/**
 * A [CoroutineContext2.Element2] that checks if this call to `updateData` is nested inside
 * another `updateData` on the same instance.
 */
class NestedUpdateGuard(val parent: NestedUpdateGuard?, val instance: DataStoreImpl<*>) : CoroutineContext2.Element2 {
    override val key: CoroutineContext2.Key2<NestedUpdateGuard>
        get() = Key2

    override fun <R> fold(initial: R, operation: (R, CoroutineContext2.Element2) -> R): R = operation(initial, this)

    fun checkNotNested(candidate: DataStoreImpl<*>) {
        if (this.instance === candidate) {
            throw IllegalStateException("Calling updateData inside updateData on the same " +
                    "DataStore instance is not supported\nsince updates made in the parent " +
                    "updateData call will not be visible to the nested\nupdateData call. See " +
                    "https://issuetracker.google.com/issues/241760537 for details.")
        }
        // Recursing into the parent makes a matching instance at any level up the chain throw as
        // well; a null parent ends the walk.
        parent?.checkNotNested(candidate)
    }

    companion object Key2 : CoroutineContext2.Key2<NestedUpdateGuard>
}
