/*
 * Renders the list card item at the given index with the shared interaction, first deriving change
 * flags for the scope and index, then letting composer.p decide between drawing and calling
 * composer.D().
 */
package talnolor

class TicketListItemLambda(
    private val items: List<ListCardItem>,
    private val interaction: OfferSource
) : Function4<aa9, Int, uy1, Int, Unit> {

    override fun invoke(scope: aa9, index: Int, composer: uy1, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.K(scope)) 4 else 2) or changed
        }
        // Index flags use bits 16 and 32, apart from the scope's 2 and 4; changed 0 with both
        // checks true gives dirty 36.
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.c(index)) 32 else 16)
        }
        if (composer.p(dirty and 1, (dirty and 0x93) != 146)) {
            val item = items[index]
            composer.L(-1721972053)
            ListCardItemView.showListCardItem(item, null, interaction, null, composer, 48)
            composer.F()
        } else {
            composer.D()
        }
    }
}
