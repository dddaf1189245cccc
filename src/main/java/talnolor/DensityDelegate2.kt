/*
 * Implements Density by reading density and fontScale from the current delegate on every access,
 * so swapping delegate changes later results.
 */
package talnolor

import androidx.compose.ui.unit.Density

internal class DensityDelegate2 : Density {
    var delegate: DensityProvider = EmptyDensityProvider

    var layoutScope: LambdaHolder? = null

    fun addContent(block: LayoutScope.() -> Unit): LambdaHolder {
        val result = LambdaHolder().apply {
            callback = block
        }
        // Overwrites any previously stored holder.
        layoutScope = result
        return result
    }

    override val density: Float
        get() = delegate.density.density

    override val fontScale: Float
        get() = delegate.density.fontScale
}
