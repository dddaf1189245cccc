/*
 * Maps a ticket input to emissions on the collector. It picks the validation header for the
 * current state and turns it into a HeaderUi. It then writes the title and state label into the
 * pages, builds a page flow according to the barcode behavior, and collects that flow with the
 * header and the ticket. State ordinals 0 to 3 select the first to fourth variant for both headers
 * and labels; any other ordinal throws NoWhenBranchMatchedException.
 */
package talnolor

import talnolor.Validation.ValidationOne
import talnolor.Validation.ValidationTwo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class TicketFlowMapper(private val presenter: WebTicketPresenter) :
    suspend (FlowCollector<Any?>, WebTicketPresenter.Input) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, input: WebTicketPresenter.Input) {
        val ticket = input.ticket
        val state = input.state
        val content = input.content
        val validation = ticket.validation
        // For ValidationOne, a null state variant leaves the base header as it is; otherwise each
        // of the four slots is merged, and the background always comes from the base.
        val headerModel: Any = when (validation) {
            is ValidationOne -> {
                // Header variant for the current state, merged into the base header
                val layoutModifier = when (state.ordinal) {
                    0 -> validation.first
                    1 -> validation.second
                    2 -> validation.third
                    3 -> validation.fourth
                    else -> throw NoWhenBranchMatchedException()
                }
                val base = validation.base
                if (layoutModifier == null) base
                else {
                    TicketHeaderOne(base.background, WebTicketPresenter.mergeSlot(base.left, layoutModifier.left),
                        WebTicketPresenter.mergeSlot(base.top, layoutModifier.top),
                        WebTicketPresenter.mergeSlot(base.right, layoutModifier.right),
                        WebTicketPresenter.mergeSlot(base.bottom, layoutModifier.bottom))
                }
            }
            is ValidationTwo -> {
                // ValidationTwo uses the state variant whole, without merging, and falls back to
                // base only when that variant is null; for example, ordinal 2 with a null third
                // yields base.
                when (state.ordinal) {
                    0 -> validation.first
                    1 -> validation.second
                    2 -> validation.third
                    3 -> validation.fourth
                    else -> throw NoWhenBranchMatchedException()
                } ?: validation.base
            }
        }

        // A slot whose slotElement is null stays null in HeaderOne, and headerElement runs only
        // for present slots; any header type other than the two handled throws
        // IllegalArgumentException.
        val uiHeader: HeaderUi = when (headerModel) {
            is TicketHeaderOne -> HeaderUi.HeaderOne(
                WebTicketPresenter.slotElement(headerModel.left)
                    ?.let { WebTicketPresenter.headerElement(presenter, it, content) },
                WebTicketPresenter.slotElement(headerModel.top)
                    ?.let { WebTicketPresenter.headerElement(presenter, it, content) },
                WebTicketPresenter.slotElement(headerModel.right)
                    ?.let { WebTicketPresenter.headerElement(presenter, it, content) },
                WebTicketPresenter.slotElement(headerModel.bottom)
                    ?.let { WebTicketPresenter.headerElement(presenter, it, content) },
                headerModel.background?.let { WebTicketPresenter.image(it) }
            )
            is TicketHeaderTwo -> {
                // Rows keep their order and weight; element items have their padding copied into a
                // PaddingModel, and spacers keep their height.
                val rowsUi = headerModel.rows.map { row ->
                    val elements = row.items.map { item ->
                        when (item) {
                            is LayoutItem.Element2 -> {
                                val padding = item.padding
                                presenter.element(
                                    item.element,
                                    content,
                                    item.rowWeight,
                                    PaddingModel(padding.start, padding.top, padding.end, padding.bottom)
                                )
                            }
                            is LayoutItem.Spacer -> SpacerUi(item.height, 2)
                        }
                    }
                    val bgUi = row.background?.let { WebTicketPresenter.image(it) }
                    HeaderRow(row.weight, elements, bgUi)
                }
                HeaderUi.HeaderTwo(rowsUi, headerModel.background?.let { WebTicketPresenter.image(it) })
            }
            else -> throw IllegalArgumentException("Unknown header implementation")
        }

        val labels = ticket.labels
        val stateLabel = when (state.ordinal) {
            0 -> labels.first
            1 -> labels.second
            2 -> labels.third
            3 -> labels.fourth
            else -> throw NoWhenBranchMatchedException()
        }
        val title = labels.title
        var pagesWithHeader = ticket.pages
        // With title A and state label B, top is A and B, each followed by a newline, or only A
        // with its newline when B is null. Top replaces every occurrence of the placeholder
        // wrapped in braces on each page; with both null, the pages keep the placeholder text.
        if (title != null || stateLabel != null) {
            val top = buildString {
                title?.let { append(it).append('\n') }
                stateLabel?.let { append(it).append('\n') }
            }
            pagesWithHeader = pagesWithHeader.map { page ->
                page.replace("{${labels.placeholder}}", top)
            }
        }

        val barcode = ticket.barcode
        val barcodeStream: Flow<Any?> = when (barcode) {
            // Embedded pages go out as they are. Injected combines a flow built from the usage
            // restriction's security start and end with a lambda that holds the presenter, the
            // barcode and the pages filled with the header text.
            BarcodeBehavior.Embedded -> PagesWithBarcodeEmbedded(pagesWithHeader)
            is BarcodeBehavior.Injected -> {
                val ur = barcode.usageRestriction
                haf.idi.w(
                    flow(
                        PagesWithBarcodeFlow(
                            ur.securityStart,
                            presenter,
                            ur.securityEnd,
                            null
                        )
                    ),
                    PagesWithBarcodeSuspendLambda(presenter, barcode, pagesWithHeader, null)
                )
            }
        }

        haf.idi.l(collector)
        barcodeStream.collect(TicketPagesCollector(collector, uiHeader, ticket))
    }
}
