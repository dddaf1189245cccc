/*
 * Copies text style, painter source, icon size and callback onto a link state, and fills its
 * source parts and dimension spec from the session's current source, leaving all three null when
 * there is no source.
 */
package talnolor

internal class LinkStateUpdater(
    private val textStyle: ConnectionSearchState,
    private val sourceConfig: SessionInputConnection,
    private val painterSource: PainterSource,
    private val iconSize: IconSize,
    private val callback: LinkStateCallback
) : Function1<LinkState, Unit> {
    override operator fun invoke(state: LinkState) {
        val source: TypedAttributeKey<*>? = sourceConfig.source
        state.apply {
            this.textStyle = this@LinkStateUpdater.textStyle
            this.painterSource = this@LinkStateUpdater.painterSource
            this.iconSize = this@LinkStateUpdater.iconSize
            this.callback = this@LinkStateUpdater.callback
            this.sourceFirst = source?.first
            this.sourceSecond = source?.second
            this.dimensionSpec = source?.let {
                // The cast throws if the resolved value is not a DimensionSpec.
                resolveLocal(it, LocalDimensionSpec) as DimensionSpec
            }
        }
    }
}
