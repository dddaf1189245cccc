/*
 * Reads the context, screen density and edge effect config from the scope and builds an Android
 * edge effect factory from them. It returns null when no config is set.
 */
package talnolor

import androidx.compose.ui.platform.LocalContext

object LocalConfigFactory : (LocalAccessScope) -> EdgeEffectFactory? {
    override fun invoke(scope: LocalAccessScope): EdgeEffectFactory? {
        val context = scope.read(LocalContext)
        val density = scope.read(LocalScreenDensity)
        val config = scope.read(LocalEdgeEffectConfig) ?: return null
        return AndroidEdgeEffectFactory(context, density, config.color, config.padding)
    }

}
