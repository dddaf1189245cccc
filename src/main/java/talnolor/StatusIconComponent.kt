/*
 * Base for components whose six properties are read as state and handed to a subclass for drawing.
 * ContextualContent returns a composable that collects each property's current value, resolves an
 * optional icon painter and remembers a context callback. It then passes everything to the
 * abstract RenderContent.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

abstract class StatusIconComponent : ConfigurableComponent() {

    /**
     * The enum properties offer every entry of their enum as a selectable option.
     */
    val sizeProperty: SelectableOptions<SectionSize> = getEnumProperty("size", SectionSize.entries)
    val stateProperty: SelectableOptions<SectionState> = getEnumProperty("state", SectionState.entries)
    val showIconProperty: SelectableOptions<Boolean> = getBooleanProperty("showIcon")
    val progressProperty: SelectableOptions<Float?> = getProgressProperty()
    val labelProperty: SelectableOptions<String?> = getNullableStringProperty("label")
    val sublineProperty: SelectableOptions<String?> = getNullableStringProperty("subline")

    override fun ContextualContent(): @Composable () -> Unit {
        return ContextualContent@{
            val showIcon = showIconProperty.collectState()
            // The icon is a fixed alarm drawable shown only when showIcon is true; otherwise both
            // the resource id and the painter are null.
            val iconResId = if (showIcon) de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm else null

            val iconPainter = if (iconResId != null) IconResolver.painter(iconResId) else null
            val resolver = LocalContext.current
            
            val sizeOption = sizeProperty.collectState()
            val stateOption = stateProperty.collectState()
            val progressValue = progressProperty.collectState()
            val labelValue = labelProperty.collectState()
            val sublineValue = sublineProperty.collectState()

            // Keyed on the context, the callback is created again only when the context changes,
            // not on every recomposition.
            val symbolResolver = remember(resolver) {
                ContextCallback(resolver)
            }

            RenderContent(sizeOption, stateOption, iconPainter, progressValue, labelValue, sublineValue, symbolResolver)
        }
    }

    @Composable
    abstract fun RenderContent(
        size: SectionSize,
        state: SectionState,
        iconPainter: IconPainter?,
        progress: Float?,
        label: String?,
        subline: String?,
        symbolResolver: () -> Unit
    )
}
