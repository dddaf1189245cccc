/*
 * Builds EdgeEffectOverscrollEffect instances from four fixed constructor values and gives the
 * factory value equality over the same four values. Two factories with equal context, colors,
 * overscrollSize and config compare equal and hash alike.
 */
package talnolor

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density

internal class AndroidEdgeEffectFactory(
    private val context: Context,
    private val colors: Density,
    private val overscrollSize: Long,
    private val config: PaddingValues
) : OverscrollEffectFactory {

    /**
     * Each call returns a new effect, and no instance is kept between calls.
     */
    override fun create(): EdgeEffectOverscrollEffect {
        return EdgeEffectOverscrollEffect(
            context,
            colors,
            overscrollSize,
            config
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects subclasses, and also null, because other?.javaClass is null
        // when other is null.
        if (javaClass != other?.javaClass) return false

        other as AndroidEdgeEffectFactory

        return context == other.context &&
                colors == other.colors &&
                overscrollSize == other.overscrollSize &&
                config == other.config
    }

    override fun hashCode(): Int {
        // The four field hashes are combined with the multiply-by-31 scheme, over the same fields
        // that equals compares, so equal factories give equal hash codes.
        var result: Int = context.hashCode()

        result = 31 * result + colors.hashCode()
        result = 31 * result + overscrollSize.hashCode()


        result = 31 * result + config.hashCode()

        return result

    }
}
