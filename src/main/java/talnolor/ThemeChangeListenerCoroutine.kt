package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.Unit

fun CoroutineScope.listenForThemeChanges() {
    launch {
        // Suspends until the theme setting holds a value, then applies it once; later changes are
        // not observed.
        val theme = ThemeState.get().themeChanges.first()
        ThemeApplier.applyMode(theme)
    }
}

/**
 * The Application runs this once, blocking, before the first activity is created: the theme
 * setting is applied as soon as it holds a value. The two arguments are the caller's (arity and
 * continuation) and are not used.
 */
class ThemeChangeListenerCoroutine(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.listenForThemeChanges()
    }
}
