/*
 * Gives a class's fully qualified name, or null for local and anonymous classes.
 */
package talnolor

import kotlin.reflect.KClass

object QualifiedNameUtils {
    @JvmStatic
    fun <T : Any> qualifiedNameOf(type: KClass<T>): String? {
        return type.qualifiedName
    }
}
