/*
 * Factory helpers that take a two-argument block and either wrap it in a BlockHolder or make a
 * coroutine from it, which a new BlockState keeps as its continuation.
 */
package talnolor

object BlockFactories {
    @JvmStatic
    fun createDeferred(block: TwoArgFunction<Any?, Any?, Any?>): BlockHolder {
        return BlockHolder(block)
    }

    @JvmStatic
    fun <T> createDerived(block: TwoArgFunction<Any?, Any?, Any?>): BlockState<T> {
        val state = BlockState<T>()
        state.continuation = CoroutineUtils.createCoroutine(state, state, block)
        return state
    }
}
