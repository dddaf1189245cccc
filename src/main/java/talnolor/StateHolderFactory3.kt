/*
 * Builds a new ItemsContent on each call from the current LazyItemsHolder and the section's
 * visible index range, both read anew, so a changed range yields new content.
 */
package talnolor

class StateHolderFactory3(
    private val viewModelProvider: ValueState<LazyItemsHolder>,
    private val contentProvider: ContentSection
) : Function0<Any?> {
    override fun invoke(): Any? {
        val viewModel = viewModelProvider.value as LazyItemsHolder
        val selectedForwardPagePaths: VisibleItemRange = VisibleItemRange(
            contentProvider.layout.visibleRange.value as IndexRange,
            viewModel
        )

        return ItemsContent(
            contentProvider,
            viewModel,
            selectedForwardPagePaths
        )
    }
}
