package talnolor

class RotateBlock(
	val offset: Float,
	val target: pb8,
	val callback: ch0
) : (jm2) -> Unit {

	/**
	 * The context state is saved first, and the finally block restores it even when the calls on
	 * context.a or sd4.D1 throw.
	 */
	override fun invoke(scope: jm2) {
		scope.C1()
		val context = scope.p1()
		val savedState = context.d()
		context.a().n()
		try {
			context.a.f(offset, 0.0f)
			context.a.d(0L, 45.0f)
			sd4.D1(scope, target, callback)
		} finally {
			km0.b(context, savedState)
		}
	}
}
