/*
 * Composable lambda that renders a section for the given ModelHolder scope through
 * ViewMessageActivity.sectionContent, with a ProductSectionContent built from state and showNotice
 * as its body.
 */
package talnolor

class SurfaceContent(
    val state: ErrorDisplayMode,
    val showNotice: amb<Boolean>,
) : (ModelHolder, uy1, Int) -> Unit {

    override fun invoke(scope: ModelHolder, composer: uy1, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.K(scope)) 4 else 2)
        }
        // With scope not changed (bit 2), bit 16 set and composer.h() true, only composer.D() runs
        // and nothing is drawn; otherwise the scope's change bits from dirty are forwarded.
        if ((dirty and 0x13) == 18 && composer.h()) {
            composer.D()
        } else {
            ViewMessageActivity.sectionContent(
                scope,
                null,
                jq1.b(50580617, ProductSectionContent(state, showNotice), composer),
                composer,
                (dirty and 0xe) or 0x180,
                1,
            )
        }
    }
}
