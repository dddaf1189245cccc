/*
 * Composable body that lays out a ColumnContent in the given scope, with a remembered
 * SectionLevel3Content lambda built from the fragment and localConfig as its content, and skips
 * when the composer reports nothing changed.
 */
package talnolor

class CanvasLevel2Content4(private val receiver: ViaStopsFragment, private val localConfig: ObservableState<Boolean>) :
    (CanvasLvl2Scope, ComposeContext, Int) -> Unit {
    override fun invoke(p1: CanvasLvl2Scope, composer: ComposeContext, changed: Int) {
        var flags = changed
        // When neither of the 6 bits is set, p1's change state is unknown, so the composer is
        // asked: 4 means changed, 2 means unchanged.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(p1)) 4 else 2
        }
        // Skips only when the 0x13 bits equal 18, meaning p1 is unchanged (2) and bit 16 is set
        // without bit 1, and the composer is skipping.
        if ((flags and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Forwards p1's 0xe bits and adds 0x30 for the content argument.
            ColumnContent(
                p1,
                rememberContentLambda(888587483, SectionLevel3Content(this.receiver, this.localConfig), composer),
                composer,
                flags and 0xe or 0x30
            )
        }
    }
}
