package de.talnolor.data.ticketing

/**
 * One ticket (entitlement): its meta data and its stored content, if it has any. A fetcher that
 * loaded the ticket's HTML hands it in as the content's value.
 */
class Entitlement(meta: EntitlementMeta, val content: EntitlementContent? = null) {
    val metadata: EntitlementMeta = meta

    constructor(meta: EntitlementMeta, html: String) : this(meta, EntitlementContent(meta.id, html))
}
