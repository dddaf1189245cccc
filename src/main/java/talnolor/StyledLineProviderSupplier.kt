/*
 * Each call delegates to StyledLineResourceProvider.forDetails with the stored context and
 * details, which lets it fit wherever a no-argument factory is expected.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.StyledLineResourceProvider

/**
 * Lambda to create a [StyledLineResourceProvider] instance
 */
class StyledLineProviderSupplier(
    val applicationContext: Context,
    val details: DurationSource
) : () -> StyledLineResourceProvider {

    override fun invoke(): StyledLineResourceProvider {
        return StyledLineResourceProvider.forDetails(applicationContext, details)
    }
}
