/*
 * Pads its content by the given insets and provides a ContextValue under the same ContextValueKey
 * that it reads from further up the chain. Both states start as the raw insets. When modifier
 * locals update, the upstream value is combined with the insets: InsetsState is used for measuring
 * and MaxIntrinsics is what this node provides.
 */
package talnolor

class InsetsModifier(val insets: ContextValue) : ModifierNodeListener, ModifierLocalConsumer, ModifierLocalProvider<ContextValue> {
    val insetsState: MutableState2<ContextValue> = StateFactory2.createState(insets)
    val paddingState: MutableState2<ContextValue> = StateFactory2.createState(insets)

    override
    /**
     * Equality and hashCode depend only on the constructor insets, never on the state values
     * derived later.
     */
    fun equals(other: Any?): Boolean
        = this === other || other is InsetsModifier && other.insets == insets

    override
    val value: ContextValue
        get() = paddingState.value

    override
    val key: ModifierLocalKey<ContextValue>
        get() = ContextValueKey

    override
    fun hashCode(): Int
        = insets.hashCode()

    override
    /**
     * Shrinks the constraints by the summed insets, measures the child, then grows the reported
     * size back by those insets, clamped to the original constraints. Example: start 8, end 8 and
     * max width 100 give the child a max width of 84. A child 84 wide is reported as 100 wide and
     * placed at x = 8.
     */
    fun measure(scope: MeasureScope, measurable: JourneyProvider, constraints: Long): MeasureResult {
        val startX = insetsState.value.start(scope, scope.layoutDirection)
        val top = insetsState.value.top(scope)
        val end = insetsState.value.end(scope, scope.layoutDirection)
        val bottom = insetsState.value.bottom(scope)
        val horizontal = startX + end
        val vertical = top + bottom

        return measurable.getJourneyAt(ConstraintsHelper.offset(-horizontal, -vertical, constraints))
            .let {
                return scope.layout(ConstraintsHelper.constrainWidth(it.width + horizontal, constraints), ConstraintsHelper.constrainHeight(it.height + vertical, constraints)) { Placeable.PlacementScope.e(this, it, startX, top) }
            }
    }

    override
    fun onModifierLocalsUpdated(scope: EffectReceiver) {
        // The cast assumes that something upstream always supplies a ContextValue for this key.
        val consumed = scope.getModifierLocal(ContextValueKey) as ContextValue
        insetsState.value = InsetsState(insets, consumed)
        paddingState.value = MaxIntrinsics(consumed, insets)
    }
}
