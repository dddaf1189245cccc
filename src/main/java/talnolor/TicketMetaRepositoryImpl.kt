/*
 * Maps tickets between the domain Ticket2 object and the stored TicketMetaEntity, and exposes the
 * DAO's queries as suspend functions and flows. Reads pass entities through toMeta and writes pass
 * tickets through toEntity, so the two mappers must stay field-for-field symmetric. Time-dependent
 * views are built on minuteTriggerFlow: each tick re-runs a one-shot query inside flatMapLatest,
 * so their results refresh about once per minute while collected. Validity queries take their
 * reference time from timeProvider.
 */
package talnolor

import com.google.gson.reflect.TypeToken
import de.rendavia.mticket.peer.ticket.TicketMetaEntity
import java.lang.reflect.Type
import java.util.Date
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class TicketMetaRepositoryImpl(
    val dao: TicketMetaDao,
    val coDispatchers: ComponentProvider,
    val timeProvider: TimeProvider
) : SessionApi {

    /**
     * Runtime type of ArrayList<Connection3>, so that Gson can rebuild the generic ticketActions
     * list in toMeta; a plain class literal would lose the element type.
     */
    val type: Type = object : TypeToken<ArrayList<Connection3>>() {}.type

    /**
     * Copies fields one to one, except that ticketActions and activation become Gson JSON strings,
     * price and vat become their toString form, and return-trip Dates become epoch millis (null
     * stays null). Watch the renamed pairs: expired to hasTemplate, offlineMode to loading,
     * isOfflineFlag to hasDownloadError.
     */
    fun toEntity(value: Ticket2): TicketMetaEntity {
        return TicketMetaEntity(
            metaId = value.metaId,
            purchaseId = value.purchaseId,
            title = value.title,
            description = value.description,
            anonymous = value.isAnonymous,
            customerCode = value.customerCode,
            validityBegin = value.validityBeginMillis,
            validityEnd = value.validityEndMillis,
            displayValidityEnd = value.displayValidEndMillis,
            displayTicketTemplateEnd = value.displayTicketTemplateEndMillis,
            validDateTime = value.validDatetimeString,
            purchaseTimestamp = value.purchaseDatetimeMillis,
            distributionMethod = value.distributionMethod,
            nextActions = JsonUtils.gson.toJson(value.ticketActions),
            price = value.price?.toString(),
            vat = value.vat?.toString(),
            currency = value.currency,
            deviceIdentifier = value.deviceIdentifier,
            activation = JsonUtils.gson.toJson(value.activation),
            returnTripValidityBegin = value.returnTripValidityBegin?.time,
            returnTripValidityEnd = value.returnTripValidityEnd?.time,
            hasTemplate = value.expired,
            loading = value.offlineMode,
            hasDownloadError = value.isOfflineFlag,
            ticketSecurityEnabled = value.isTicketSecurityEnabled,
            ticketSecurityFallback = value.isTicketSecurityFallback
        )
    }

    override suspend fun findTicket(id: String): Ticket2? {
        return dao.findById(id)?.let { toMeta(it) }
    }

    override fun getTicket(purchaseId: String): Flow<List<Ticket2>> {
        return dao.observeByPurchaseId(purchaseId).map { entities ->
            entities.map { toMeta(it) }
        }
    }

    override suspend fun submitRequest(id: String, expired: Boolean, offline: Boolean, anonymous: Boolean) {
        dao.removeTickets(id, expired, offline, anonymous)
    }

    override suspend fun loadConfig(): List<Ticket2> {
        return dao.getAll().map { toMeta(it) }
    }

    override suspend fun saveItems(list: ArrayList<TicketMetaEntity>) {
        dao.saveAll(list)
    }

    override fun getDispatcher(): Flow<List<Ticket2>> {
        return dao.observeAll().map { entities ->
            entities.map { toMeta(it) }
        }
    }

    override val newestNotDeletedTicketsFlow: Flow<List<Ticket2>>
        get() {
            // Each tick starts a fresh snapshot query, and flatMapLatest cancels any query still
            // running from the previous tick, so only the newest list is emitted.
            return minuteTriggerFlow().flatMapLatest {
                flow {
                    val list = fetchCurrent()
                    emit(list)
                }
            }
        }

    override fun clearCache() {
        // Blocks the calling thread until the DAO deletion finishes, so a caller outside a
        // coroutine sees the rows gone on return.
        runBlocking {
            dao.deleteAllLoggedIn()
        }
    }

    override suspend fun refresh(): List<Ticket2> {
        return dao.fetchAll().map { toMeta(it) }
    }

    override suspend fun readState(): Boolean {
        return fetchCurrent().isNotEmpty()
    }

    override suspend fun writeState(value: Ticket2) {
        val data = toEntity(value)
        dao.save(data)
    }

    /**
     * Converts each ticket with toEntity and returns the count dao.saveList reports, which
     * isTicketValid compares with one.
     */
    override suspend fun deleteItems(list: List<Ticket2>): Int {
        val entities = list.map { toEntity(it) }
        return dao.saveList(entities)
    }

    override suspend fun loadItems(list: List<String>): List<Ticket2> {
        return dao.getByIds(list).map { toMeta(it) }
    }

    /**
     * On each tick, emits the first ticket of the chosen list, or null when that list is empty;
     * unexpiredOnly selects getValidAt over getValidNow.
     */
    override fun observeStatus(unexpiredOnly: Boolean): Flow<Ticket2?> {
        val currentTicketsFlow = minuteTriggerFlow().flatMapLatest { timestamp ->
            flow {
                val source = if (unexpiredOnly) {
                    getValidAt(timestamp)
                } else {
                    getValidNow()
                }
                emit(source)
            }
        }
        return currentTicketsFlow.map { tickets ->
            tickets.firstOrNull()
        }
    }

    override fun observeUpdates(filtered: Boolean): Flow<List<Ticket2>> {
        val currentValidTicketsFlow = minuteTriggerFlow().flatMapLatest { timestamp ->
            flow {
                 // Same choice as observeStatus, but the whole list is emitted instead of its
                 // first element.
                 emit(if (filtered) getValidAt(timestamp) else getValidNow())
            }
        }
        return currentValidTicketsFlow
    }

    suspend fun fetchCurrent(): List<Ticket2> {
        // first() takes only the current emission of observeAll and then stops collecting, which
        // turns the observable query into a one-time snapshot.
        return dao.observeAll().first().map { toMeta(it) }
    }

    suspend fun getValidAt(timestamp: Long): List<Ticket2> {
        // Queries with a freshly read time from timeProvider as the first argument and the
        // caller's timestamp as the second.
        val safeTimestamp = timeProvider.now()
        return dao.getValidBetween(safeTimestamp, timestamp).map { toMeta(it) }
    }

    suspend fun getValidNow(): List<Ticket2> {
        val safeTimestamp = timeProvider.now()
        // Reads the time once, then takes a single snapshot of the tickets valid at that moment.
        return dao.observeValidAt(safeTimestamp).first().map { toMeta(it) }
    }

    // Emits the current time once per minute.
    fun minuteTriggerFlow(): Flow<Long> {
        // flowOn runs this timer loop on coDispatchers.dispatcher, while downstream operators stay
        // on the collector's context.
        return flow {
            // The loop never ends by itself. It stops only when collection is cancelled, which
            // delay observes as a cancellation point.
            while (true) {
                val now = timeProvider.now()
                emit(now)
                delay(1.minutes)
            }
        }.flowOn(coDispatchers.dispatcher)
    }

    fun toMeta(entity: TicketMetaEntity): Ticket2 {
        val ticket2 = Ticket2()
        ticket2.metaId = entity.metaId
        ticket2.purchaseId = entity.purchaseId
        ticket2.title = entity.title
        ticket2.description = entity.description
        ticket2.isAnonymous = entity.anonymous
        ticket2.customerCode = entity.customerCode
        ticket2.validityBeginMillis = entity.validityBegin
        ticket2.validityEndMillis = entity.validityEnd
        ticket2.displayValidEndMillis = entity.displayValidityEnd
        ticket2.displayTicketTemplateEndMillis = entity.displayTicketTemplateEnd
        ticket2.validDatetimeString = entity.validDateTime
        ticket2.purchaseDatetimeMillis = entity.purchaseTimestamp
        ticket2.distributionMethod = entity.distributionMethod
        // Parsed with the stored generic type, so list elements come back as Connection3 objects
        // and not as untyped maps.
        ticket2.ticketActions = JsonUtils.gson.fromJson(entity.nextActions, type)
        // price and vat are restored from the strings that toEntity wrote with toString.
        ticket2.setPrice(entity.price)
        ticket2.setVat(entity.vat)
        ticket2.currency = entity.currency
        ticket2.deviceIdentifier = entity.deviceIdentifier
        ticket2.activation = JsonUtils.gson.fromJson(entity.activation, ReturnTripHolder::class.java)
        // Epoch millis are turned back into a Date, and a null column stays null.
        ticket2.returnTripValidityBegin = entity.returnTripValidityBegin?.let { Date(it) }
        ticket2.returnTripValidityEnd = entity.returnTripValidityEnd?.let { Date(it) }
        ticket2.expired = entity.hasTemplate
        ticket2.offlineMode = entity.loading
        ticket2.isOfflineFlag = entity.hasDownloadError
        ticket2.isTicketSecurityEnabled = entity.ticketSecurityEnabled
        ticket2.isTicketSecurityFallback = entity.ticketSecurityFallback
        return ticket2
    }

    // Stores the single ticket and reports whether exactly one row was written.
    suspend fun isTicketValid(ticket: Ticket2): Boolean {
        return deleteItems(listOf(ticket)) == 1
    }
}
