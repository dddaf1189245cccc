/*
 * Maps a factor kind to a scale: FIRST and SECOND read their provider's scale factor, defaulting
 * to 1 when absent, while COMBINED is always 1.
 */
package talnolor

internal class PriceFactorMapper(
    private val firstProvider: ProviderSource,
    private val secondProvider: SecondProviderSource
) : (FactorKind) -> Float {
    override fun invoke(it: FactorKind): Float {
        return when (it) {
            FactorKind.FIRST -> firstProvider.factors().scaleFactor?.scale ?: 1f
            FactorKind.COMBINED -> 1f
            FactorKind.SECOND -> secondProvider.factors().scaleFactor?.scale ?: 1f
        }
    }
}
