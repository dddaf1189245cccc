/*
 * Stores every argument for ContentLayout.layout and, when called with a Composer, forwards them
 * all in one call. The incoming changed value is not used. Only the two flag integers are altered
 * first.
 */
package talnolor

class ContentLambda31(
    val contentScope: ContentScope,
    val modifier: androidx.compose.ui.d,
    val state: ComposeState,
    val layout: LayoutSpec,
    val spacing: Float,
    val alignment: AlignmentHorizontal.Value,
    val measurePolicy: MeasureConfig,
    val enabled: Boolean,
    val itemKey: (Int) -> Any,
    val density: DensityConfig,
    val fontFamily: FontSpec.Family,
    val style: NestedScrollHandler,
    val textStyle: ComposableFunction,
    val flags: Int,
    val padding: Int,
    val width: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The lowest bit of flags is forced on before mixing, while padding goes through
        // BitMixer.mixBits unchanged, and width is passed as stored.
        val mixedFlags = BitMixer.mixBits(flags or 1)
        val mixedPadding = BitMixer.mixBits(padding)
        val textStyle = this.textStyle
        val fontFamily = this.fontFamily
        val width = this.width
        ContentLayout.layout(
            contentScope, modifier, state, layout, spacing, alignment, measurePolicy, enabled,
            itemKey, density, fontFamily, style, textStyle, composer, mixedFlags, mixedPadding, width,
        )
    }
}
