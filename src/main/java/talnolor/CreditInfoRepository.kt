/*
 * Implements CreditRepository over a CreditInfoDao: clear deletes every row, getAllCredits wraps
 * the DAO query in a CreditInfoFlow bound to this repository, and insertCredits maps products to
 * entities for one bulk insert.
 */
package talnolor

import de.rendavia.mticket.model.credit.CreditInfoEntity

class CreditInfoRepository(
    val creditInfoDao: CreditInfoDao,
) : CreditRepository {

    override suspend fun clear() {
        creditInfoDao.deleteAll()
    }

    override fun getAllCredits(): CreditInfoFlow =
        CreditInfoFlow(creditInfoDao.getAll(), this)

    override suspend fun insertCredits(list: List<Product2>) {
        // The capacity comes from CollectionSizer.sizeOrDefault, with 10 as its default argument.
        val arrayList = ArrayList<CreditInfoEntity>(CollectionSizer.sizeOrDefault(list, 10))
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val product: Product2 = iterator.next()
            arrayList.add(
                CreditInfoEntity(
                    product.id,
                    product.getProductIdentifier().getValue(),
                    product.getName(),
                    product.getDescription(),
                    product.getCreditText()
                )
            )
        }
        // An empty input list still reaches insertAll, as an empty list.
        creditInfoDao.insertAll(arrayList)
    }
}
