package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import de.talnolor.android.R

class TimeFrameSection(
    val timeFrame: Int,
    val selected: MutableState<Boolean>,
    val items: List<TimeFrameOption>,
    val onSelect: MutableState<*>,
    val commuterStyle: MessageBoxConfig,
) : Function3<SectionScope, Composer, Int, Unit> {
    override operator fun invoke(
        sectionScope: SectionScope,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller gave no stability bits for the scope, they are computed here: 4 means
        // changed, 2 unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(sectionScope)) 4 else 2
        }
        // Skip only if the scope is known unchanged and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val sectionTitle = stringResource(
                composer,
                R.string.nxt_commuter_trip_drop_down_headline_time_frame,
            )
            val collapsedText = formattedStringResource(
                R.string.nxt_commuter_trip_text_time_frame_text,
                arrayOf<Any?>(timeFrame),
                composer,
            )
            val isSelected = selected.value
            // Replace group keeps the remembered toggle at a stable slot across recompositions.
            composer.startReplaceGroup(5004770)
            val selectedChanged = composer.changed(selected)
            var onToggle = composer.rememberedValue()
            // The toggle is rebuilt only when the selected state object changes.
            if (selectedChanged || onToggle === Composer.Empty) {
                onToggle = StateToggle(0, selected)
                composer.updateRememberedValue(onToggle)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            DropDownSection(
                sectionScope,
                sectionTitle,
                collapsedText,
                null,
                isSelected,
                onToggle as () -> Unit,
                rememberComposableLambda(1908602860, TimeFrameOptionsContent(items, onSelect, commuterStyle), composer),
                composer,
                (dirty and 0xe) or 0x180c00,
            )
        }
    }
}
