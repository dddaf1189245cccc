/*
 * Builds a StoreConfiguration from the captured source, scope and storage and assigns it to the
 * owning builder. It returns a result wrapping that builder and does not read the context
 * argument.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class StoreBuilderLambda(
    private val owner: StoreBuilder,
    private val source: StoreSource,
    private val scope: StoreScope,
    private val store: StoreStorage
) : Lambda<StoreBuilderResult>(1), (StoreBuilderContext) -> StoreBuilderResult {

    override fun invoke(context: StoreBuilderContext): StoreBuilderResult {
        val configuration = StoreConfiguration(source, scope, store)

        owner.configuration = configuration
        return StoreBuilderResult(owner)
    }
}
