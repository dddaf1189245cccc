/*
 * Caches each reflected type's Java class name in a concurrent map, so that the class is looked up
 * only on a miss.
 */
package talnolor

import java.util.concurrent.ConcurrentHashMap

object ClassNameCache {
    private val cache = ConcurrentHashMap<ReflectType<*>, String>()
    fun getClassName(type: ReflectType<*>) =
        cache.getOrElse(type) {
            val name = ReflectTypes.javaClassOf(type).name
            cache.put(type, name)
            name
        }
}
