/*
 * Converts top-seller entities from the DAO into list models and back. The product identifier,
 * parameters and next action are stored as Gson JSON strings and parsed again in toModel, and the
 * weight is rebuilt as a BigDecimal. observeAll maps every emission of the DAO flow, while getAll
 * suspends for the first emission only and returns that snapshot.
 */
package talnolor

import de.rendavia.mticket.model.product.BaseTopSellerEntity
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class TopSellerRepositoryImpl(val dao: ScheduledJobBridge) : TopSellerRepository {
    override fun observeAll(): Flow<List<ListItemModel>> {
        return dao.observeAll().map { list -> list.map { entity -> entity.toModel() } }
    }

    suspend fun getAll(): List<ListItemModel> {
        return dao.observeAll().first().map { entity -> entity.toModel() }
    }

    override suspend fun saveAll(topSellers: List<ListItemModel>) {
        dao.saveAll(topSellers.map { listItemModel ->
            BaseTopSellerEntity(
                if (listItemModel.personalTopSellerId == -1) 0 else listItemModel.personalTopSellerId,
                listItemModel.personalTopSellerName,
                JsonUtils.gson.toJson(listItemModel.productIdentifier),
                listItemModel.description,
                JsonUtils.gson.toJson(listItemModel.parameters),
                listItemModel.parametersHash,
                listItemModel.personalTopSellerWeightString,
                listItemModel.nextAction.type,
                JsonUtils.gson.toJson(listItemModel.nextAction),
            )
        })
    }

    /**
     * Gives null when the DAO finds no row for the id.
     */
    override suspend fun getTopSeller(topSellerId: Int): ListItemModel? = dao.getTopSeller(topSellerId)?.toModel()

    override suspend fun clear() {
        dao.clear()
    }

    companion object {
        /**
         * Reverses the saveAll mapping by parsing each JSON column back into its model type with
         * Gson.
         */
        @JvmStatic
        fun BaseTopSellerEntity.toModel(): ListItemModel = ListItemModel(
            id,
            name,
            description,
            JsonUtils.gson.fromJson(productIdentifier, ProductIdentifier::class.java),
            JsonUtils.gson.fromJson(parameter, CartProduct::class.java),
            parameterHash,
            BigDecimal(weight),
            JsonUtils.gson.fromJson(nextAction, Connection2::class.java),
        )
    }
}
