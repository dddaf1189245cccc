/*
 * Sets the passed AndroidOwner inactive if it is currently active.
 */
package talnolor

object DismissibleLambda : UnaryFunction {
	override operator fun invoke(p1: Any?): Any? {
		val owner = p1 as AndroidOwner
		if (owner.isActive()) {
			owner.setActive(false)
		}
		return Unit
	}
}
