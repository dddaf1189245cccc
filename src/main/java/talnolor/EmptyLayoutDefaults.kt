/*
 * Supplies two shared defaults: a zero-sized, empty, vertical MeasuredLazyItem built once when the
 * object initializes, and a helper that remembers a saveable ScrollPositionState. The helper
 * caches its InitialScrollStateFactory in the composer's slot table and hands it to
 * ComposeSupport.rememberSaved.
 */
package talnolor

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult

object EmptyLayoutDefaults {
    @JvmField
    val emptyLayout: MeasuredLazyItem

    @JvmStatic
    fun emptyPlaceholder(rememberedFDate: Int, composer: Composer, i: Int): ScrollPositionState {
        var rememberedFDate = rememberedFDate
        // Bit 1 of i set means the caller left the argument unset, so it falls back to 0; for
        // example, i = 1 turns 7 into 0.
        if ((i and 1) != 0) {
            rememberedFDate = 0
        }
        val inputs = arrayOfNulls<Any>(0)
        val saver = ScrollPositionState.saver
        val changed = composer.changed(rememberedFDate) or composer.changed(0)
        var factory = composer.rememberedValue()
        // A new factory is stored only when the start value changed or nothing is remembered yet,
        // so recompositions with the same value reuse the cached one.
        if (changed || factory == Composer.Empty) {
            factory = InitialScrollStateFactory(rememberedFDate)
            composer.updateRememberedValue(factory)
        }
        @Suppress("UNCHECKED_CAST")
        return ComposeSupport.rememberSaved(inputs, saver, factory as () -> ScrollPositionState, composer, 0, 4) as ScrollPositionState
    }

    init {
        val measureResult = object : MeasureResult {
            val lines: Map<AlignmentLine, Int>

            init {
                LayoutSupport.initialize()
                lines = emptyMap()
            }

            override val alignmentLines: Map<AlignmentLine, Int>
                get() = lines

            override fun placeChildren() {
            }

            override val height: Int
                get() = 0

            override val width: Int
                get() = 0
        }
        val emptyItems = emptyList<Nothing>()
        val orientation = Orientation.Vertical
        val environment = MeasureEnvironment.create()
        val scope = CoroutineScopeFactory.create(MainDispatchers.context)
        // The item list is empty, and the lookup lambda returns no items for any index.
        emptyLayout = MeasuredLazyItem(null, 0, false, 0.0f, measureResult, 0.0f, false, scope, environment, 0, { _: Int -> emptyList() }, emptyItems, 0, 0, 0, orientation, 0, 0)
    }
}
