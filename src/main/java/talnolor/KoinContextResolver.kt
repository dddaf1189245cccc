/*
 * Resolves the Android Context from a Koin scope. A missing definition becomes a
 * ContextNotFoundException whose message points to androidContext().
 */
package talnolor

import android.content.Context
import kotlin.jvm.internal.Reflection

fun Scope.getAndroidContext(): Context {
    return try {
        get(Reflection.getOrCreateKotlinClass(Context::class.java), null)
    } catch (e: BeanNotFoundException) {
        throw ContextNotFoundException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
