/*
 * Renders LiveNavigationInstructionPager in a box scope, using the instructions, current index and
 * boat-ride flag from the NavigationUiState held in stateHolder. The select handler passed to it
 * is remembered in the composition and rebuilt only when the view model instance changes.
 */
package talnolor

internal class PresetsContentLambda(
    val onSelect: LiveNavigationViewModel,
    val stateHolder: MutableState<Any?>
) : TriFunction<BoxScope, Composer, Int, Unit> {
    override fun invoke(renderScope: BoxScope, composer: Composer, hash: Int) {
        var flags = hash
        // When bits 1–2 (mask 6) are unset, the caller has not stated whether renderScope changed,
        // so it is checked here: 4 marks it as changed and 2 as unchanged.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(renderScope)) 4 else 2
        }
        // Mask 0x13 keeps bits 0, 1 and 4, and the group is skipped only when bit 0 is clear and
        // bits 1 and 4 are set. Example: hash 16 with an unchanged scope gives flags 18, and 18
        // and 0x13 is 18, so the pager is skipped if the composer allows it.
        if ((flags and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // stateHolder.value is read and cast three times; a value that is not a
            // NavigationUiState throws ClassCastException.
            val instructions = (stateHolder.value as NavigationUiState).instructions
            val currentInstructionIndex = (stateHolder.value as NavigationUiState).currentInstructionIndex
            val isBoatRideAvailable = (stateHolder.value as NavigationUiState).isBoatRideAvailable
            composer.startReplaceGroup(5004770)
            val onSelectChanged = composer.changedInstance(onSelect)
            var remembered = composer.rememberedValue()
            // Reuse the remembered select handler unless the view model changed
            if (onSelectChanged || remembered === Composer.Companion.Empty) {
                remembered = DispatchLambda5(0, onSelect)
                composer.updateRememberedValue(remembered)
            }
            val onSelectAction = remembered as UnaryFunction<*, *>
            composer.endReplaceGroup()
            // Only the renderScope bits (mask 0xe) of flags are forwarded as the pager's changed
            // argument.
            LiveNavigationInstructionPager(
                renderScope = renderScope,
                instructions = instructions,
                currentInstructionIndex = currentInstructionIndex,
                isBoatRideAvailable = isBoatRideAvailable,
                onSelect = onSelectAction,
                composer = composer,
                changed = flags and 0xe
            )
        }
    }
}
