/*
 * Renders a connection row inside a SectionScope and, when the connection has a cheapest tariff, a
 * price badge beneath it. Each invocation fetches the child sections for its key and compares the
 * connection's departure date with the request date. Both go to ConnectionItem one level deeper
 * than this section. It then builds the tariff content once per connection and, if there is any,
 * draws a separator and a badge whose click passes that content to onTicketClick.
 */
package talnolor

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.get
import de.talnolor.utils.getIcon
import de.talnolor.utils.shortPriceText

import de.talnolor.model.Connection
import de.talnolor.model.ConnectionHolder

internal class ConnectionSectionContent2(
    private val sectionKey: ConnectionUiModel,
    private val sectionsProvider: (ConnectionUiModel) -> List<AbstractDelegate>,
    private val onConnectionClick: (Connection) -> Unit,
    private val onSectionClick: (AbstractDelegate) -> Unit,
    private val connection: Connection,
    private val request: ConnectionHolder,
    private val depth: Int,
    private val context: Context,
    private val onTicketClick: (ContentModel) -> Unit
) : @Composable SectionScope.() -> Unit {
    @Composable
    override fun invoke(sectionScope: SectionScope) {
        // Sections are read from the provider again on every composition; they are not remembered.
        val sections = sectionsProvider(sectionKey)
        // Compared with the requested date, or with the current date if the request has none
        val isDateTimeChanged: Boolean =
            connection.departureDate != (request.requestParams?.dateTime ?: DateTimeUtils.nowAsSystemDateTime()).date

        // Children are rendered at depth + 1, one level deeper than this section.
        ConnectionItem(
            sectionScope,
            sectionKey,
            sections,
            onConnectionClick,
            onSectionClick,
            isDateTimeChanged,
            depth + 1,
        )

        // Keyed on connection, so the content is rebuilt only when the connection changes; it is
        // null when there is no tariff or no cheapest tariff.
        val tariffContent = remember(connection) {
            val tariff = connection.tariff
            tariff?.getCheapestTariff()?.let { cheapestTariff ->
                ContentFactory.create(cheapestTariff, tariff, connection = connection)
            }
        }
        if (tariffContent != null) {
            Column(modifier = Modifier.fillMaxWidth().background(SectionColors.Background)) {
                Separator(SeparatorType.BUTTON)
            }
            Column(modifier = Modifier.fillMaxWidth().background(SectionColors.Background)) {
                // The price falls back from the content's own text to the short text of the tariff
                // total, then to an empty string.
                val price = tariffContent.priceText
                    ?: connection.tariff?.totalPrice?.shortPriceText?.get()
                    ?: ""
                val icon = tariffContent.getIcon(context)
                // Remembering the lambda keeps one instance until onTicketClick or the tariff
                // content changes.
                val onTicketClickAction = remember(onTicketClick, tariffContent) {
                    { onTicketClick(tariffContent) }
                }

                PrimaryTariffBadge(
                    text = price,
                    icon = icon,
                    onClick = onTicketClickAction
                )
            }
        }
    }
}
