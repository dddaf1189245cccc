/*
 * Acts as a mapping function whose behavior is chosen by kind. Kind 0 finds the entry matching a
 * GeoMessage key in the target's entries. Any other kind turns a ProductMaskType into a LiveData
 * of mask or product items, or a LiveData holding null for other values.
 */
package talnolor


import androidx.lifecycle.MutableLiveData
class MapTransformFunction(val kind: Int, val target: Any) : Function1<Any?, Any?> {

    override fun invoke(st: Any?): Any? {
        when (kind) {
            0 -> {
                val message = st as GeoMessage
                return EntryLookup.find((target as CommonBlock).getEntries(), message.getKey())
            }
            else -> {
                val model = target as ProductMaskModel
                return when (st as ProductMaskType?) {
                    ProductMaskType.MASK -> LiveDataTransformations.transform(model.maskItems, MaskListMapper(1))
                    ProductMaskType.PRODUCT -> LiveDataTransformations.transform(model.productItems, ProductListMapper(0))
                    else -> MutableLiveData<Any?>(null)
                }
            }
        }
    }
}
