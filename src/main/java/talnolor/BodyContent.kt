/*
 * Draws box content from shared state: a SurfaceCard with loading content while isLoading is true,
 * and a ResultListCard whenever results is non-empty. Both conditions are checked on every call,
 * so both cards can show together.
 */
package talnolor

class BodyContent(
    private val isLoading: MutableState<Boolean>,
    private val results: MutableState<MutableList<Any>>,
    private val onItemClick: ItemClickHandler,
    private val selectedItems: MutableState<MutableList<IDataProvider>>,
) : TriFunction<BoxScope, Composer, Int, Unit> {
    override fun invoke(boxScope: BoxScope, p2: Composer, p: Int) {
        var p3 = p
        // If the caller gave no change bits for boxScope, this sets 4 when the composer reports it
        // changed and 2 otherwise, so p=0 with an unchanged scope gives 2.
        if ((p3 and 6) == 0)  {
            p3 = p3 or if (p2.changed(boxScope)) 4 else 2
        }
        // The body is skipped only when the masked bits equal 18 and the composer allows skipping.
        // With p3=2 the mask gives 2, so the body runs.
        if ((p3 and 19) == 18 && p2.getSkipping()) p2.skipToGroupEnd()
        else {
            p2.startReplaceableGroup(-1380828582)
            if (isLoading.value == true) {
                p2.startReplaceableGroup(611073113)
                p2.startReplaceableGroup(-610445776)
                SurfaceCard(
                    boxScope,
                    null,
                    0.0f,
                    ComposableLambdas.remember(-1536469436, LoadingContent(), p2),
                    p2,
                    (p3 and 0xe) or 0xc00,
                    3
                )
                p2.endReplaceableGroup()
                p2.endReplaceableGroup()
            }
            p2.endReplaceableGroup()

            if (results.value.isNotEmpty()) {
               ResultListCard(
                   boxScope,
                   ComposableLambdas.remember(-226764230, ResultListContent(onItemClick, results, selectedItems), p2),
                   p2,
                   (p3 and 0xe) or 0x30
               )
            }
        }
    }
}
