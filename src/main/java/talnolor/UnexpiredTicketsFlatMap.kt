/*
 * Forwards every value of the account's ticket DAO flow into this collector. It uses the
 * unexpired-only query when onlyActiveAccounts is set and the all-tickets query otherwise.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.`unexpiredTicketsFlatMap`(
    activeAccountId: Any?,
    onlyActiveAccounts: Boolean,
    ticketMetaRepositoryImpl: TicketMetaRepositoryImpl
) {
    emitAll(
        (if (onlyActiveAccounts) {
            // activeAccountId must be a Number, which is widened to Long; null or any other type
            // throws.
            ticketMetaRepositoryImpl.dao.observeUnexpired((activeAccountId as Number).toLong())
        } else {
            ticketMetaRepositoryImpl.dao.observeAll((activeAccountId as Number).toLong())
        })
    )
}
