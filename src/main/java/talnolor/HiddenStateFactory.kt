/*
 * Supplier that builds a new BottomSheetState starting Hidden on each call, passing the four
 * stored arguments through unchanged.
 */
package talnolor

internal class HiddenStateFactory(
    private val density: DensityHolder,
    private val confirmValueChange: (SheetVisibility) -> Boolean,
    private val skipPartiallyExpanded: SheetCache,
    private val receiver: Boolean
) : () -> BottomSheetState {
    override fun invoke(): BottomSheetState {
        return BottomSheetState(
            SheetVisibility.Hidden,
            density,
            confirmValueChange,
            skipPartiallyExpanded,
            receiver
        )
    }
}
