package talnolor

/**
 * An external link that opens the ticketing web page of the link's provider in the given
 * [shopContext], for the tariff of the connection that [reconstructionKey] rebuilds.
 * WebviewTicketingParamsImpl is the serialized form.
 */
interface WebviewTicketingParams : ContentModel {
    val shopContext: String?
    val reconstructionKey: String?
}
