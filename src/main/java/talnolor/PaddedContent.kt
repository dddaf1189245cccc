/*
 * Builds a lazy column as a composable lambda that takes the outer padding, the composer and a
 * change bitmask. Its top content padding comes from the theme attribute eosUiWaveTopInset, which
 * is resolved on every pass that is not skipped. The column body is a SectionListContent built
 * from the stored click handler, offer source and both item lists, and it is reused across passes
 * until one of those four inputs changes.
 */
package talnolor

import android.content.Context
import android.util.TypedValue

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

class PaddedContent(
    private val onClick: UnaryFunction<String, Unit>,
    private val config: OfferSource,
    private val items: List<SubscriptionListCardItem>,
    private val secondaryItems: List<SubscriptionListCardItem>
) : TriFunction<Tint, Composer, Int, Unit> {

    override fun invoke(padding: Tint, composer: Composer, changed: Int) {
        // When the 6 bits of changed are clear, 4 or 2 is OR-ed in depending on
        // composer.K(padding); otherwise changed is kept. Example: changed 16 with K false gives
        // dirty 18, and 18 and 0x13 is 18, so the pass may skip; changed 0 with K true gives 4,
        // which never matches.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.K(padding)) 4 else 2) else changed
        // Skip when the padding is unchanged and the composer allows skipping
        if ((dirty and 0x13) == 18 && composer.h()) {
            composer.D()
        } else {
            val modifier = androidx.compose.foundation.layout.f.i(
                androidx.compose.foundation.layout.f.e(androidx.compose.foundation.layout.g.a_4, padding),
                16f,
                24f,
                16f,
                0f
            )
            val arrangement = Arrangement.g(20f)
            val context =
                composer.E(AndroidCompositionLocals_androidKt.b_3) as Context
            val typedValue = TypedValue()
            // If the attribute is absent, resolveAttribute returns false and data stays 0, so the
            // top padding is 0; complexToFloat takes the raw number without converting its unit.
            context.theme.resolveAttribute(
                de.rendavia.ui.compose.R.attr.eosUiWaveTopInset,
                typedValue,
                true
            )
            val paddingModifier = androidx.compose.foundation.layout.f.b(
                0.0f,
                TypedValue.complexToFloat(typedValue.data),
                0.0f,
                20f,
                5
            )
            // Remembered content, recreated when any of its inputs changes
            composer.L(-1224400529)
            val items = this.items
            val itemsChanged = composer.y(items)
            val onClick = this.onClick
            // Kotlin's Boolean or evaluates both sides, so every input still goes through the
            // composer even after an earlier one was found changed.
            val onClickChanged = itemsChanged or composer.K(onClick)
            val config = this.config
            val configChanged = onClickChanged or composer.y(config)
            val secondaryItems = this.secondaryItems
            val invalid = configChanged or composer.y(secondaryItems)
            var remembered = composer.w()
            if (invalid || remembered === Composer.a.a) {
                remembered = SectionListContent(onClick, config, items, secondaryItems)
                composer.q(remembered)
            }
            // The unchecked cast throws ClassCastException if the stored slot value is not a
            // UnaryFunction.
            val sectionListContent = remembered as UnaryFunction<*, *>
            composer.F()
            LazyListLayout.lazyColumn(
                modifier,
                null,
                paddingModifier,
                arrangement,
                null,
                null,
                false,
                null,
                sectionListContent,
                composer,
                24576,
                490
            )
        }
    }
}
