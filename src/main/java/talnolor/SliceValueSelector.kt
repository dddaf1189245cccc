/*
 * Ignores the index and returns the slice's value.
 */
package talnolor

class SliceValueSelector : Function2<Int, Slice, Any?> {
    override fun invoke(index: Int, slice: Slice): Any? {
        return slice.value
    }
}
