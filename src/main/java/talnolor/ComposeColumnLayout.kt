/*
 * Supplies a ComposeRowLayout for a horizontal arrangement and vertical alignment during
 * composition, returning one shared instance for the Start and Top pair and otherwise remembering
 * one per call site.
 */
package talnolor

object ComposeColumnLayout {
    @JvmField
    val defaultAlignment: ComposeRowLayout = ComposeRowLayout(Arrangement.Start, Alignment.Top)

    @JvmStatic
    fun rememberAlignment(
        arrangement: Arrangement.Horizontal,
        alignment: BiasAlignment.Vertical,
        composer: Composer,
        changed: Int
    ): ComposeRowLayout {
        // The default pair needs no remembered state; it still opens a replace group of its own,
        // so switching between the two branches replaces the group instead of reusing the other
        // branch's slot.
        if (arrangement == Arrangement.Start && alignment == Alignment.Top) {
            composer.startReplaceGroup(-848964613)
            composer.endReplaceGroup()
            return defaultAlignment
        }
        composer.startReplaceGroup(-848913742)
        // Recompute when a parameter is known to have changed or is uncertain and compares unequal
        val invalid = (((changed and 0xe) xor 6) > 4 && composer.changed(arrangement) || (changed and 6) == 4) or
            (((changed and 0x70) xor 0x30) > 32 && composer.changed(alignment) || (changed and 0x30) == 32)
        var remembered = composer.rememberedValue()
        // Composer.Empty means nothing is remembered yet, so the first composition creates a
        // layout even when invalid is false.
        if (invalid || remembered === Composer.Empty) {
            remembered = ComposeRowLayout(arrangement, alignment)
            composer.updateRememberedValue(remembered)
        }
        val layout = remembered as ComposeRowLayout
        composer.endReplaceGroup()
        return layout
    }
}
