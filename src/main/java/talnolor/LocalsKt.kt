/*
 * Exposes the computed edge effect factory local and a composable that remembers one effect per
 * factory.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

val LocalConfig = ComputedLocal(LocalConfigFactory)
@Composable
fun currentEdgeEffect(): EdgeEffectController? {
    val factory = LocalConfig.current ?: return null
    return remember(factory) {
        factory.createEffect()
    }
}
