/*
 * Callback that passes the captured item to whatever action the owner holds when it runs.
 */
package talnolor

class ItemActionLambda(private val owner: ItemOwner, private val item: ItemData) : Function0<Unit> {
    override fun invoke() {
        owner.action.invoke(item)
    }
}
