/*
 * Blocks the calling thread with runBlocking while the DAO looks up the identifier. A found row
 * becomes a model with its cartProduct JSON parsed as a CartProduct; no row gives null.
 */
package talnolor

import kotlinx.coroutines.runBlocking

class ProductPresetRepositoryImpl(private val productPresetDao: ViewState) : ProductPresetRepository {
    override fun getBlocking(identifier: String): ProductPresetModel? =
        runBlocking {
            val entity = productPresetDao.findByIdentifier(identifier)
            if (entity != null) {
                ProductPresetModel(
                    entity.identifier,
                    JsonUtils.fromJson(CartProduct::class.java, entity.cartProduct)
                )
            } else null
        }
}
