/*
 * Suspendable action that hands dao and list to BaseProductDaoDefaults.replaceList when invoked.
 */
package talnolor

import de.rendavia.mticket.model.product.BaseProductEntity

class ReplaceProductListCoroutine(private val dao: ProductDao, private val list: List<BaseProductEntity>) {


    suspend operator fun invoke() {
        BaseProductDaoDefaults.replaceList(dao, list)
    }
}
