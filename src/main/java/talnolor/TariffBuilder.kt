/*
 * Turns tariff model data into the lists and info box groups that the tariff screens show.
 * buildTariffs and buildTariffResult walk fare sets, then fares, then tickets, and send each
 * ticket through buildTicketTariff. They then attach the fare's messages, a start section found in
 * the connection, and fare info content from createContent. buildTariffGroups calls buildTariffs
 * for each info box, and buildTariffResult adds ticket filtering and flags. The object holds no
 * state, so the builders can be called in any order.
 */
package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.model.TariffData
import de.talnolor.model.TariffFareSet
import de.talnolor.model.TariffTicket
import de.talnolor.model.Message
import de.talnolor.model.Location
import de.talnolor.tariff.TariffDefinition
import de.talnolor.tariff.TariffGroup
import de.talnolor.tariff.TariffInfoBoxContent
import de.talnolor.tariff.TariffInfoBoxDefinition
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.tariff.TariffList
import de.talnolor.tariff.TariffTicketDefinition
import de.talnolor.utils.getCurrencyString

/** Builds the tariff lists and info box groups shown for connections and locations. */
object TariffBuilder {
/**
 * Builds one TariffGroup for each fare set that yields at least one ticket. Null fare sets, null
 * fare lists and fare sets without tickets are dropped, and a null collection gives an empty list.
 * The top-level external link and messages come from tariffData.
 */
@JvmStatic
fun buildTariffs(
    context: Context,
    tariffData: TariffData?,
    fareSets: Collection<TariffFareSet?>?,
    connection: Connection?,
): TariffList {
    val groups = fareSets?.mapNotNullTo(ArrayList()) { fareSet ->
        val fares = fareSet?.fares?.flatMap { fare ->
            val fareSectionRef = fare.getStartSection().takeIf { sectionRef -> sectionRef.hasSelector() }
                ?: fareSet.startSection
            fare.getTickets().map { ticket ->
                buildTicketTariff(
                    context,
                    tariffData,
                    ticket,
                    connection,
                    fare.getIconName()
                ).apply {
                    messages = fare.getConnections()
                    // Without a connection the start section is set to null, since there is
                    // nothing to look it up in.
                    tariffTicketDefinition?.startSection =
                        connection?.let { SectionLookup.find(connection, fareSectionRef) }
                    externalLinkFareInfo = fare.getExternalContent()?.let {
                        createContent(it, tariffData = tariffData)
                    }
                }
            }
        }.orEmpty()
        if (fares.isNotEmpty()) {
            TariffGroup(
                fareSet?.name,
                fareSet?.description,
                fares,
                fareSet?.iconName,
                fareSet?.connections ?: emptyList()
            )
        } else {
            null
        }
    } ?: ArrayList()
    return TariffList(
        tariffGroups = groups,
        externalLink = tariffData?.externalContent?.let {
            createContent(
                it,
                tariffData = tariffData
            )
        },
        messages = tariffData?.messages ?: ArrayList(),
    )
}

/**
 * Builds one info box group definition for each group in tariffData, or an empty list when
 * tariffData or its groups are null. Each info box gets station names from its from and to
 * sections and a nested TariffList from buildTariffs.
 */
@JvmStatic
fun buildTariffGroups(
    context: Context,
    tariffData: TariffData?,
    connection: Connection,
): ArrayList<TariffInfoBoxGroupDefinition> {
    return tariffData?.infoBoxGroups?.mapTo(ArrayList()) { group ->
        val infoBoxes = group.tariffInfoBoxList.map { infoBox ->
            val connections = ArrayList<Message>()
            infoBox.connections.forEach { connections.add(it) }

            // look up the info box sections in the current connection
            val fromStation = SectionLookup.find(connection, infoBox.fromSection)?.firstStop?.location?.name
            val toStation = SectionLookup.find(connection, infoBox.toSection)?.lastStop?.location?.name
            // The nested tariffs come from connection.tariff, not from the tariffData argument.
            val tariffs = buildTariffs(context, connection.tariff, infoBox.fareSetList, connection)
            val infoBoxContent = TariffInfoBoxContent(
                connections,
                infoBox.title,
                infoBox.description,
                fromStation,
                toStation,
                infoBox.subline,
                context.getCurrencyString(infoBox.price?.amount, infoBox.price?.currency),
                infoBox.price?.prefix,
                infoBox.price?.suffix,
                infoBox.icon,
                tariffs
            )
            TariffInfoBoxDefinition(
                infoBox.externalContent?.let {
                    createContent(
                        it,
                        tariffData = tariffData,
                        connection = connection,
                        infoBox = infoBox
                    )
                },
                infoBoxContent
            )
        }
        TariffInfoBoxGroupDefinition(group.caption, infoBoxes, group.messages)
    } ?: ArrayList()
}

/**
 * Works like buildTariffs, but over tariffData's own fare sets. It adds a ticket filter, overview
 * and detail flags, and four external links built with the query location and the connection.
 */
@JvmStatic
fun buildTariffResult(
    context: Context,
    tariffData: TariffData?,
    showAllGroups: Boolean,
    connection: Connection?,
    query: Location?,
): TariffList {
    var hasTicketsInDetails = false
    var hasTicketsInOverview = false
    val tariffGroups = ArrayList<TariffGroup>()
    tariffData?.fareSets?.forEach { fareSet ->
        val fares = fareSet.fares.flatMap { fare ->
            val section = fare.getStartSection().takeIf { sections -> sections.hasSelector() }
                ?: fareSet.startSection
            // Each ticket sets a flag before it is filtered. A ticket not shown in the overview
            // sets hasTicketsInDetails and is dropped only when showAllGroups is true; any other
            // ticket sets hasTicketsInOverview and is kept. For example, with showAllGroups true
            // and one ticket of each kind, only the overview ticket is kept, yet both flags end up
            // true.
            fare.getTickets().filter { ticket ->
                        if(!ticket.showInOverview){
                            hasTicketsInDetails = true
                            if(showAllGroups)
                                return@filter false
                        } else
                            hasTicketsInOverview = true
                       return@filter true
                    }
                    .map { ticket ->
                buildTicketTariff(context, tariffData, ticket, connection, fare.getIconName()).apply {
                    messages = fare.getConnections()
                    tariffTicketDefinition?.startSection = connection?.let {
                        SectionLookup.find(it, section)
                    }
                    externalLinkFareInfo = fare.getExternalContent()?.let {
                        createContent(it, tariffData = tariffData, connection = connection)
                    }
                }
            }
        }
        // A fare set whose tickets were all filtered out adds no group, but the flags it set stay
        // set.
        if (fares.isNotEmpty()) {
            tariffGroups.add(
                TariffGroup(
                    fareSet.name,
                    fareSet.description,
                    fares,
                    fareSet.iconName,
                    fareSet.connections
                )
            )
        }
    }
    return TariffList(
        tariffGroups = tariffGroups,
        externalLink = tariffData?.externalContent?.let {
            createContent(it, tariffData = tariffData, location = query, connection = connection)
        },
        quickActionExternalLink = tariffData?.quickActionExternalContent?.let {
            createContent(it, tariffData = tariffData, location = query, connection = connection)
        },
        overviewActionExternalLink = tariffData?.overviewExternalContent?.let {
            createContent(it, tariffData = tariffData, location = query, connection = connection)
        },
        stickyActionExternalLink = tariffData?.stickyExternalContent?.let {
            createContent(it, tariffData = tariffData, location = query, connection = connection)
        },
        messages = tariffData?.messages ?: ArrayList(),
        hasOverviewTariff = hasTicketsInOverview,
        showTariffListButton = hasTicketsInDetails,
        showTariffInfoBoxesInDetails = tariffData?.showTariffInfoBoxesInDetails ?: true,
    )
}


/**
 * Builds the ticket definition for one ticket, plus its external content when the ticket has any.
 */
@JvmStatic
fun buildTicketTariff(
    context: Context,
    contentOwner: TariffData?,
    ticket: TariffTicket,
    connection: Connection?,
    iconName: String?,
): TariffDefinition {
    // A ticket without its own button text still gets the localized buy text, but buttonHidden is
    // then true.
    val buttonText = ticket.buttonText ?: context.getString(R.string.haf_ticket_buy)
    val buttonHidden = ticket.buttonText == null
    return TariffDefinition(
        TariffTicketDefinition(
            ticket.name,
            ticket.description,
            ticket.details,
            iconName,
            context.getCurrencyString(ticket.price?.amount, ticket.price?.currency),
            ticket.price?.suffix,
            ticket.price?.prefix,
            buttonText,
            buttonHidden,
            ticket.filterProperties
        ),
        ticket.externalContent?.let {
            createContent(it, tariffData = contentOwner, connection = connection)
        }
    )
}
}
