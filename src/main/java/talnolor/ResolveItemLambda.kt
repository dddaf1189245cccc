/*
 * Defers fetching the item at a fixed index from the owner's provider until it is invoked.
 */
package talnolor

private class ResolveItemLambda(private val owner: ItemOwner, private val index: Int) : Function0<Any?> {
    override fun invoke(): Any? = owner.store.provider.getItem(index)
}
