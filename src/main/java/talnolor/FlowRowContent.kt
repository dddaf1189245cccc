package talnolor

/**
 * Content of the flow row: one card per item, followed by the footer if there is one.
 */
internal class FlowRowContent(
    private val items: List<ChipConfig>,
    private val footer: NoArgFunction<Unit>?
) : TriFunction<ScrollStateHolder, uy1, Int, Unit> {
    override fun invoke(
        p1: ScrollStateHolder,
        p2: uy1,
        p3: Int
    ) {
        // Masking with 0x11 and comparing with 16 requires bit 4 set and bit 0 clear. For example,
        // 16 passes and 17 fails. Only then is h() consulted.
        if ((p3 and 0x11) == 16 && p2.h()) {
            p2.D()
        } else {
            p2.L(-1561347714)
            // Cards are emitted in list order with their index, and the footer comes after F()
            // only when one is present.
            items.forEachIndexed { index, route ->
                ComposableCardList(index, route, p2, 0)
            }
            p2.F()
            footer?.let { o ->
                ComposableCardListFooter(o, p2, 0)
            }
        }
    }
}
