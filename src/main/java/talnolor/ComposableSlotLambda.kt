/*
 * Composable lambda that calls TariffComposables.TariffCard with the stored modifier, the slot
 * functions, width, color, spacing, padding and icon slot, plus the Composer it receives.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Lambda für TariffCard
 */
class ComposableSlotLambda(
    private val modifier: Modifier,
    private val leadingSlot: ComposableFunction,
    private val titleSlot: ComposableFunction,
    private val trailingSlot: ComposableFunction,
    private val footerSlot: ComposableFunction,
    private val maxWidth: Int,
    private val backgroundColor: Long,
    private val spacing: Long,
    private val padding: InsetsSpec,
    val iconSlot: ComposableFunction,
    private val flags: Int,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The flags value gets its lowest bit set and goes through BitMixer.mixBits before it is
     * passed on, while changed is passed unchanged.
     */
    override fun invoke(composer: Composer, i: Int) {
        TariffComposables.TariffCard(
            modifier, leadingSlot,
            titleSlot, trailingSlot,
            footerSlot, maxWidth, backgroundColor,
            spacing, padding, iconSlot,
            composer,
            BitMixer.mixBits(flags or 1),
            changed
        )
    }
}
