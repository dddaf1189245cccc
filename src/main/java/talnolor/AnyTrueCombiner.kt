/*
 * Returns true unless both arguments are false; null counts as true.
 */
package talnolor

class AnyTrueCombiner : Function2<Boolean?, Boolean?, Boolean> {
    override fun invoke(first: Boolean?, second: Boolean?): Boolean = first != false || second != false
}
