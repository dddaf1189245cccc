/*
 * Pagination header whose header text is its title, with a "Num Pages" item-count option built
 * with 3, and content from ComposableLambdas.paginationContent.
 */
package talnolor

object PaginationHeader : ComposableBase() {
    const val title: String = "Pagination"

    val itemCountProperty: SelectableOptions<Int> = getItemCountProperty("Num Pages", 3)

    override fun ContextualContent(): Function2<UiComposer, Int, Unit> =
        ComposableLambdas.paginationContent

    override val headerText: String = title
}
