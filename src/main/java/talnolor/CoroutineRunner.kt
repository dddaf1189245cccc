/*
 * Runs a block with a receiver and a coroutine, and turns anything it throws into an mo1 value. A
 * result that is not COROUTINE_SUSPENDED is passed to coroutine.X. The outcome is then returned as
 * a value, thrown as a stored throwable, or reported as COROUTINE_SUSPENDED.
 */
package talnolor

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object CoroutineRunner {

	@JvmStatic
	fun runCoroutine(coroutine: tze, shouldRethrow: Boolean, receiver: tze, block: Function2<Any?, Any?, Any?>?): Any? {
		val o: Any? = try {
			if (block == null) {
				l09.e(coroutine, block, receiver)
			} else {
				block.invoke(receiver, coroutine)
			}
		} catch (e: w74) {
			val cause = e.a
			coroutine.W(mo1(cause, false))
			throw cause
		} catch (e: Throwable) {
			mo1(e, false)
		}

		if (o !== COROUTINE_SUSPENDED) {
			val state = coroutine.X(o)
			if (state !== ue9.b) {
				coroutine.v0()
				if (state is mo1) {
					val th = state.a

					// A timeout raised by this very coroutine is only rethrown when requested
					if (!shouldRethrow && th is hxh && th.a === coroutine) {
						if (o is mo1) {
							throw o.a
						}
						return o
					}

					throw th
				} else {
					return ue9.b(state)
				}
			}
		}

		return COROUTINE_SUSPENDED
	}
}
