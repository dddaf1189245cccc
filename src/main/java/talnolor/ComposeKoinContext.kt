/*
 * Hands one Koin instance and its root scope to Composable content, and resolves the current scope
 * for callers. If no scope was provided, it falls back to the globally started application.
 */
package talnolor

import androidx.compose.runtime.Composable
import org.koin.core.Koin
import talnolor.Scope
import talnolor.UnavailableException

val koinApplicationLocal = Lazies.c<Koin> { error("No KoinApplication context") }
val koinScopeLocal = Lazies.c<Scope> { error("No KoinScope context") }

@Composable
fun KoinContext2(
    koinApplication: Koin,
    content: @Composable () -> Unit,
) {
    // Both values come from the same Koin instance, so the scope handed to content is always that
    // application's root scope.
    Lazies.b(
        koinApplicationLocal.provides(koinApplication),
        koinScopeLocal.provides(koinApplication.scopeRegistry.rootScope),
        content = content,
    )
}

@Composable
fun currentKoinScope(): Scope {
    // If reading the scope raises IllegalStateException, the catch logs an info message and uses
    // the global application's root scope. If no application was started, error throws again.
    return try {
        koinScopeLocal.current
    } catch (e: IllegalStateException) {
        val koinApp = KoinGlobal.koinApplication
            ?: error("KoinApplication has not been started")
        koinApp.logger.info(
            "No Compose Koin context setup, taking default. Use KoinContext(), KoinAndroidContext() or KoinApplication() function to setup or create Koin context and avoid such message."
        )
        koinApp.scopeRegistry.rootScope
    }
}
