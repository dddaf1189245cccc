/*
 * Fills a semantics scope in two steps. It sets an onClick action that runs a DeferredLaunchLambda
 * built from the captured state, colors, elevation, enabled flag and both state holders. It then
 * sets a boolean property from hasBadge.
 */
package talnolor

class ModifierSetupLambda(
    private val hasBadge: Boolean,
    private val state: CoroutineScope2,
    private val colors: ColorSpec,
    private val elevation: Float,
    private val enabled: Boolean,
    private val onSelect: StateHolder<ZeroChecker>,
    private val onLongSelect: StateHolder<IntOffset>
) : (SemanticsScope) -> Unit {

    override fun invoke(receiver: SemanticsScope) {
        val action = DeferredLaunchLambda(state, colors, elevation, enabled, onSelect, onLongSelect)
        receiver.set(
            SemanticsActionKeys.onClick,
            SemanticsValueHolder(null, action)
        )
        SemanticsSetters.setBooleanProperty(receiver, hasBadge)
    }
}
