/*
 * Builds an item provider on each call, forcing the lazy state and pairing it with the scope's
 * current nearest range.
 */
package talnolor

internal class StateProviderLambda(
	private val stateLazy: Lazy<ItemState>,
	private val scope: StateScope,
) : () -> ItemProviderImpl {
	override fun invoke(): ItemProviderImpl {
		val state = stateLazy.value
		val itemSource = ItemSource(scope.position.nearestRange.value, state)
		return ItemProviderImpl(scope, state, itemSource)
	}
}
