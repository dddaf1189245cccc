/*
 * Function object that turns any ItemSource into the iterator that source returns.
 */
package talnolor

internal class IteratorMapper : Function1<ItemSource<*>, Iterator<*>> {
    override fun invoke(it: ItemSource<*>): Iterator<*> {
        return it.iterator()
    }
}
