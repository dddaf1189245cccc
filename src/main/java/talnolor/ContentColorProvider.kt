/*
 * Resolves a content color and a disabled content color during composition, passes them as State
 * objects to a listener built by the subclass, and starts a coroutine that runs host.colorEffect
 * on that listener. Equality and hashing cover enabled, elevation and colorState, so two providers
 * built from the same three values compare equal.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

@Stable
abstract class ContentColorProvider(val enabled: Boolean, val elevation: Dp, val colorState: State<Color3>) : DefaultMaterialProvider {
    @Composable
    abstract fun createContent(host: LazyStackHost, enabled: Boolean, elevation: Dp, contentColor: State<Color3>, disabledContentColor: State<Color3>): ContentColorListener

    @Composable
    override fun provide(host: LazyStackHost): EventListener {
        val providerValues = Spacings.lazyProvider.current
        // An Unspecified color falls back to the provider's default content color; any other color
        // is used as given.
        val color = colorState.value.takeIf { it != Color3.Unspecified } ?: providerValues.defaultContentColor()
        // rememberUpdatedState keeps one State object across recompositions and only updates its
        // value, so the listener always reads the current colors without being rebuilt.
        val contentColor = rememberUpdatedState(color)
        val disabledContentColor = rememberUpdatedState(providerValues.disabledContentColor())
        val instance = createContent(host, enabled, elevation, contentColor, disabledContentColor)
        // The effect is keyed on instance and host, so it restarts only when one of them changes
        // and not when the colors alone change.
        LaunchedEffect(instance, host) { host.colorEffect(instance) }
        return instance
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentColorProvider) return false
        if (enabled != other.enabled) return false
        if (elevation != other.elevation) return false
        if (colorState != other.colorState) return false
        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + elevation.hashCode()
        result = 31 * result + colorState.hashCode()
        return result
    }
}
