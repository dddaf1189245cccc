/*
 * Adapts applySemantics into a function object over SemanticsScope.
 */
package talnolor

class SemanticsInitializer : Function1<SemanticsScope, Unit> {
	override fun invoke(p1: SemanticsScope) {
		applySemantics(p1)
	}
}
