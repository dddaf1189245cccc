/*
 * Holds a Koin reference and two concurrent maps, instances and factories, keyed by Any.
 */
package talnolor

import java.util.concurrent.ConcurrentHashMap

class KoinScopeRegistry(
    val koin: Koin,
) {
    val instances: ConcurrentHashMap<Any, Any> = ConcurrentHashMap<Any, Any>()

    val factories: ConcurrentHashMap<Any, Any> = ConcurrentHashMap<Any, Any>()
}
