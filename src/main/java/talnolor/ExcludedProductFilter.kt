/*
 * Predicate that passes a Ticket2 only when its product identifier is absent from excludedIds.
 */
package talnolor

class ExcludedProductFilter(val excludedIds: List<ProductIdentifier>) :
    UnaryFunction<Any?,Boolean> {

    override fun invoke(obj:Any?):Boolean{
        return !CollectionHelpers.contains(excludedIds, (obj as Ticket2).productIdentifier)
    }
}
