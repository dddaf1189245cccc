/*
 * Runs a ListNotifier over a placement scope in look-ahead mode.
 */
package talnolor

class ScopeInitializer(
	private val state: ObservableValue<Unit>,
	private val items: ArrayList<Any>,
	private val options: List<Any>?,
	private val enabled: Boolean
) : Function1<Placement.Scope, Unit> {
	override fun invoke(scope: Placement.Scope) {
		val scopeImpl = ListNotifier(items, options, enabled)
		// Look-ahead is on only while the notifier runs, and it is set to false afterwards.
		scope.isLookingAhead = true
		scopeImpl.invoke(scope)
		scope.isLookingAhead = false
		state.value
	}
}
