/*
 * Produces the "departure from" text for a connection's departure section, filled with the
 * section's name and its departure location's name, or null when no such section applies.
 */
package talnolor

import android.content.Context

class DepartureTitleProvider(
    val context: Context,
    val connectionHolder: ConnectionUiModel,
) : Function0<String?> {
    override fun invoke(): String? {
        val connection = connectionHolder.connection

        val departRowIndex = ConnectionUtils.departureSectionIndex(connection)

        // An index of 0 yields null as well as negative ones.
        if (departRowIndex <= 0) {
            return null
        }

        val sections = connection.sections

        val departSection = CollectionHelpers.getOrNull(
            departRowIndex, sections
        ) as DurationSource?

        if (departSection == null) {
            return null
        }

        val departFrom = context.getString(
            de.talnolor.android.R.string.nxt_connection_card_overview_departure_from,
            departSection.name,
            departSection.departure.location.name
        )

        return departFrom
    }
}
