/*
 * Product repository that reads ticket entities from the DAO and turns each one into an
 * ActionModel through toTicket. Lookups pass identifiers in their string form. toTicket decodes
 * the JSON text columns with the shared Gson instance and copies the plain columns across. The two
 * TypeToken fields supply the generic types Gson needs for the block list and the relation map,
 * which a plain class literal cannot express after erasure.
 */
package talnolor

import com.google.gson.reflect.TypeToken

import de.rendavia.mticket.model.product.BaseProductEntity

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlinx.coroutines.flow.first

class TicketRepository2(
    private val dao: TicketDao,
    private val networkTimeUtils: Clock,
) : ProductRepository {

    /**
     * The anonymous TypeToken subclass keeps ArrayList<InputForm?> as a full generic type for Gson
     * to read.
     */
    private val ticketListType: Type = object : TypeToken<ArrayList<InputForm?>?>() {
    }.type
    private val relationMapType: Type = object : TypeToken<HashMap<String?, String?>?>() {
    }.type

    /**
     * The DAO's observation and this repository are handed to TicketListFlow together.
     */
    override fun observeTickets(identifierList: ArrayList<ProductIdentifier>): BaseProductsFlow<ActionModel> =
        TicketListFlow(
            dao.observeByIdentifiers(identifierList.map { it.asString() }),
            this
        )

    override suspend fun loadTickets(identifierList: ArrayList<ProductIdentifier>): List<ActionModel> {
        val tickets = ArrayList<ActionModel>(
            dao.findByIdentifiers(ArrayList(
                identifierList.map { it.asString() })).map { toTicket(it) })
        // The DAO's result order is replaced by ProductOrderComparator, which is built from the
        // requested identifier list.
        tickets.sortWith(ProductOrderComparator(identifierList))

        return tickets
    }

    /**
     * The DAO gets the clock's current time along with s, so the results depend on when the call
     * runs.
     */
    override suspend fun loadTicketsSince(s: String): ArrayList<ActionModel> =
        ArrayList(
            dao.findSince(s, networkTimeUtils.now()).map { toTicket(it) })

    /**
     * first() suspends until the all-tickets flow emits, then returns that single list rather than
     * a continuing stream.
     */
    override suspend fun observeAllTickets() =
        TicketListFlowAll(dao.observeAll(), this).first()

    /**
     * Returns null when no entity matches the identifier's string form.
     */
    override suspend fun loadTicket(identifier: ProductIdentifier): ActionModel? {
        dao.findByIdentifier(identifier.asString())?.let {
            return toTicket(it)

        }
        return null
    }

    suspend fun deleteAllTickets() {
        dao.deleteAll()
    }

    /**
     * The product identifier, relation map, blocks and next action are stored as JSON text and
     * parsed here. All other columns are copied directly.
     */
    fun toTicket(entity: BaseProductEntity): ActionModel {
        return ActionModel().apply {
            setProductIdentifier(
                JsonUtils.gson.fromJson(
                    entity.productIdentifier,
                    ProductIdentifier::class.java
                )
            )
            setTicketName(entity.ticketName)
            setTicketMatchingName(entity.ticketMatchingName)
            setTicketDescription(entity.ticketDescription)
            setTicketDescriptionHtml(entity.ticketDescriptionHtml)
            // Stored sale dates are epoch millisecond numbers for Date. A null column stays null.
            setSaleDateFrom(entity.saleDateFrom?.let{Date(it)})
            setSaleDateTo(entity.saleDateTo?.let{Date(it)})
            setAnonymous(entity.anonymous)
            setUnsaleable(entity.unsaleable)
            setInstantValidityHint(entity.instantValidityHint)
            setDivergentPriceHint(entity.divergentPriceHint)
            setPurchasableViaTimetable(entity.purchasableViaTimetable)
            setExternalId(entity.externalId)
            setStorableAsFavorite(entity.storableAsFavorite)
            setProcessChangeRelation(
                JsonUtils.gson.fromJson(
                    entity.processChangeRelation,
                    relationMapType
                )
            )
            setNeedsAuthentication(entity.needsAuthentication)
            setSemesterType(entity.semesterType)
            setStartingPrice(entity.startingPrice)
            setCurrency(entity.currency)
            setBlocks(
                JsonUtils.gson.fromJson(
                    entity.blocks,
                    ticketListType
                )
            )
            setNextAction(JsonUtils.gson.fromJson(entity.nextAction, NextAction::class.java))
            setTicketSecurityEnabled(entity.ticketSecurityEnabled)
            setTicketSecurityFallback(entity.ticketSecurityFallback)
        }
    }
}
