/*
 * Runs composable content with id provided under LocalId and style merged onto the inherited
 * LocalTextStyle.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ProvideLocals(
    id: Long,
    style: TextStyleHolder,
    content: @Composable () -> Unit) {
    CompositionLocalProvider(
        providedValueOf(id, LocalId),
        LocalTextStyle provides LocalTextStyle.current.merge(style),
        content = content
    )
}
