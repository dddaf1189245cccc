/*
 * Renders journey details in a sheet, passing whether the sheet state is EXPANDED, unless the
 * composer can skip it.
 */
package talnolor

class ExpandableSheetContent(
    val header: SheetHeader,
    val onEvent: SheetEventHandler,
    val onAction: SheetActionHandler,
    val sheetState: MessageAdaptedFunction
) : (SheetScope, Composer, Int) -> Unit {
    override fun invoke(sheetScope: SheetScope, composer: Composer, changed: Int) {
        var dirty = changed
        if (changed and 6 == 0) {
            dirty = dirty or if (composer.changed(sheetScope)) 4 else 2
        }
        // dirty is changed plus 4 or 2 whenever sheetScope had to be compared. With changed 16 and
        // an unchanged scope, dirty is 18, and 18 and 19 equals 18, so a skipping composer skips.
        // A changed scope gives 20, which masks to 16, so the content renders.
        if (dirty and 19 != 18 || !composer.skipping) {
            val key = sheetState.value == BinaryMessageType.EXPANDED
            val matchResult = null
            JourneyViewModel_Factory.journeyDetailsContent(
                sheetScope,
                matchResult,
                header,
                onEvent,
                onAction,
                key,
                matchResult,
                composer,
                dirty and 14,
                33
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
