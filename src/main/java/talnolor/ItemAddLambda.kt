package talnolor

/**
 * Adds [item] to the items of [owner] and returns an [OwnerItem] for both.
 *
 * @param owner whose items receive the element
 * @param item to be added
 */
internal class ItemAddLambda(
    val owner: ItemOwner,
    val item: Any,
) : (ItemAddScope) -> Any {
    /**
     * Ignores the scope; the add happens before the pair is returned, so callers always see the
     * item already in owner.items.
     */
    override fun invoke(scope: ItemAddScope): Any {
        owner.items.add(item)
        return OwnerItem(owner, item)
    }
}
