package talnolor

import androidx.compose.runtime.Composable

/**
 * Wraps [content] as an indexed item lambda; the index is ignored.
 */
fun indexedItemContent(content: @Composable ItemScope.() -> Unit): @Composable ItemScope.(Int) -> Unit =
    { _ -> content() }
