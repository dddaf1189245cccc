package talnolor

class MapItemCreator(
    val density: Density,
    val confirmValueChange: (SheetValue) -> Boolean,
    val zeroChecker: ZeroChecker,
    val flag: Boolean
) : (SheetValue) -> SheetState {
    /**
     * Each call builds a new SheetState from the given value and the captured density, callbacks
     * and flag.
     */
    override fun invoke(value: SheetValue): SheetState {
        return SheetState(value, density, confirmValueChange, zeroChecker, flag)
    }
}
