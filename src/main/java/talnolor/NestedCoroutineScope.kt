/*
 * Sends fling calls to a parent, resolved through m6i.a when its n flag is set. Pre-fling falls
 * back to the child, and any missing target yields cri(0L). A coroutine scope is exposed through a
 * replaceable provider.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

class NestedCoroutineScope {

    var parent: s5c? = null
    var child: s5c? = null
    var coroutineScope: CoroutineScope? = null

    /**
     * Reads the field at call time, so a later assignment to coroutineScope is seen unless the
     * provider itself is replaced.
     */
    var scopeProvider: () -> CoroutineScope? = { coroutineScope }

    suspend fun dispatchPreFling(consumed: Long, available: Long): cri {
        // Without an attached, resolvable parent the child handles the fling.
        val attachedParent = parent?.let { if (it.n) m6i.a(it) else null }
        return if (attachedParent == null) {
            child?.c0(consumed, available) ?: cri(0L)
        } else {
            parent?.let { if (it.n) m6i.a(it) else null }?.c0(consumed, available) ?: cri(0L)
        }
    }

    suspend fun dispatchPostFling(consumed: Long): cri {
        // Unlike pre-fling, there is no child fallback here.
        return if (parent?.n == true) {
            parent?.let { m6i.a(it) }?.U(consumed) ?: cri(0L)
        } else {
            cri(0L)
        }
    }

    fun getNestedScrollScope(): CoroutineScope {
        return scopeProvider()
            ?: error(
                "in order to access nested coroutine scope you need to attach " +
                    "dispatcher to the `Modifier.nestedScroll` first."
            )
    }
}
