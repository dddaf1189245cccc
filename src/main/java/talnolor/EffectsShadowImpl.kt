/*
 * Immutable group of four Shadow values, one per named surface.
 */
package talnolor

import androidx.compose.runtime.Immutable

@Immutable
data class EffectsShadowImpl(
    val bottomsheet: Shadow,
    val floating: Shadow,
    val map: Shadow,
    val surface: Shadow,
)
