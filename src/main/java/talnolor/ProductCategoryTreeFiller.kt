/*
 * Supplies the category tree as a flow, filled with the products that its categories reference and
 * filtered to the entries valid at the time the injected clock reports. Each emission of the
 * category repository starts a new product lookup for that tree's products.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class ProductCategoryTreeFiller(
    categoryRepository: CategoryRepository,
    private val productRepository: ProductRepository,
    private val networkTimeUtils: Clock
) : FlowProvider<List<HciServiceProductCategory>> {

    /**
     * transformLatest cancels the product flow of an older tree as soon as a newer tree arrives,
     * so stale products never reach a newer tree.
     */
    private val categoryTree = categoryRepository.getCategories().transformLatest { categoryTree ->
        val allProducts = productRepository.getProducts(ProductTreeUtils.collectProducts(categoryTree))
        emitAll(
            allProducts.map { products ->
                ProductTreeUtils.attachProductInfo(categoryTree, products)
                // The clock is read on every product emission, so validity follows the time of
                // each update.
                ArrayList(
                    ProductTreeUtils.filterValidAt(
                        categoryTree,
                        networkTimeUtils.getCalendar().timeInMillis
                    )
                )
            }
        )
    }

    override fun getFlow(): Flow<List<HciServiceProductCategory>> {
        return categoryTree
    }
}
