/*
 * Records one throwable as suppressed by another through Throwable.addSuppressed(Throwable),
 * located by reflection. When no such method is found, the call does nothing. The lookup runs
 * once, when the holder object is first accessed.
 */
package talnolor

import java.lang.reflect.Method

internal open class SuppressedExceptionHelper {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // If the method is null, nothing happens; an exception thrown by addSuppressed reaches the
        // caller wrapped in InvocationTargetException.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    private object SuppressedMethodHolder {
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            // The match requires the name plus exactly one Throwable parameter, searched among
            // public methods only.
            addSuppressedMethod = methods.firstOrNull {
                it.name == "addSuppressed"
                        && it.parameterTypes.size == 1
                        && it.parameterTypes[0] == Throwable::class.java
            }
            // Also searched for, but the result is not kept.
            methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
