/*
 * kind 0 runs two j8f calls on an n8f and returns Unit; any other kind copies a supplied jmc's a
 * into a new jmc.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class SwitchableLambda(val kind: Int, val argument: Any): Lambda<Any>(1), (Any?) -> Any {

	override fun invoke(p1: Any?): Any {
		return if (kind == 0) {
			p1 as n8f
			j8f.i(p1, argument as String)
			j8f.p(p1, 5)
			Unit
		} else {
			p1 as gv3
			@Suppress("UNCHECKED_CAST")
			jmc(((argument as () -> Any?).invoke() as jmc).a)
		}
	}
}
