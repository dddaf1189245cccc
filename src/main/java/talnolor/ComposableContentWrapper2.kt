package talnolor

import androidx.compose.runtime.Composable

/**
 * Adapter to wrap composable content with scope holder
 */
class ComposableContentWrapper2(
    val content: ComposableFunction,
    val scope: ScopeHolder,
) {
    @Composable
    operator fun invoke() {
        // The scope is read on every invocation, so the content always gets the holder's current
        // scope.
        val contentScope = scope.contentScope
        content(contentScope)
    }
}
