package talnolor

import androidx.compose.runtime.Composer

/**
 * Refreshes the remembered value and applies the block when inserting or when the stored value
 * differs, otherwise doing nothing.
 */
@UpdaterMarker
object ValueUpdater {
    @JvmStatic
    public fun <V> updateIfChanged(composer: Composer, block: TwoArgFunction<*, *, *>, value: V) {
        if (composer.isInserting() || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }
}
