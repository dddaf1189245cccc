/*
 * Turns an upstream flow into a flow of CreditItem lists. Collecting wraps the downstream
 * collector in CreditInfoCollector, which casts each upstream value to a list of CreditInfoEntity
 * and converts each entity.
 */
package talnolor

import de.rendavia.mticket.model.credit.CreditInfoEntity

class CreditInfoFlow(private val upstream: DataFlow<Any?>, private val repository: CreditRepository) : DataFlow<List<CreditItem>> {

    override suspend fun collect(collector: FlowCollector2<List<CreditItem>>) {
        val creditInfoFlow = upstream
        val mapper = repository
        creditInfoFlow.collect(CreditInfoCollector(collector, mapper))
    }

    // Maps each emitted list of CreditInfoEntity to a list of CreditItem
    class CreditInfoCollector<T>(private val downstream: FlowCollector2<List<CreditItem>>, private val repository: CreditRepository) : FlowCollector2<T> {
        override suspend fun emit(value: T) {
            val entities = value as List<CreditInfoEntity>
            // The capacity comes from Iterable2.sizeOrDefault, with 10 as the default.
            val destination = ArrayList<CreditItem>(Iterable2.sizeOrDefault(entities, 10))
            // Entity order is kept, and each entity's productIdentifier is decoded into a
            // ProductIdentifier by JsonMapper.
            entities.forEach { creditInfoItem ->
                val creditItem = CreditItem(
                    creditInfoItem.id,
                    JsonMapper.instance.decode(ProductIdentifier::class.java, creditInfoItem.productIdentifier) as ProductIdentifier,
                    creditInfoItem.name,
                    creditInfoItem.description,
                    creditInfoItem.creditText
                )
                destination.add(creditItem)
            }
            // One list is emitted for each upstream value, and it is empty when the upstream list
            // is empty.
            downstream.emit(destination)
        }
    }
}
