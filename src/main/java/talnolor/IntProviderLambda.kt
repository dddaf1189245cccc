/*
 * Each call creates a new PageScrollState from value, 0.0f and provider.
 */
package talnolor

class IntProviderLambda(
    val value: Int,
    val provider: () -> Int
): () -> PageScrollState {
    override fun invoke(): PageScrollState {
        return PageScrollState(value, 0.0f, provider)
    }
}
