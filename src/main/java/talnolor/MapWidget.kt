/*
 * Builds a demo of the map widget whose variant, filter chip count, disabled texts and maximize
 * button come from editable properties, and renders it through showWidget in the default context.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager

class MapWidget(fragmentManager: FragmentManager) : ComposableBase() {

	private val variantProperty = getEnumProperty("variant", MapWidgetVariant.DEFAULT)
	private val mapFilterCountProperty = getItemCountProperty("mapFilterCount", 0, 10)
	private val disabledTextProperty = getNullableStringProperty("disabledText")
	private val disabledButtonLabelProperty = getNullableStringProperty("disabledButtonLabel")
	private val hasMaximizeButtonProperty = getBooleanProperty("hasMaximizeButton")

	override val headerText: String
		get() = "WidgetMap"

	init {
		getDescriptiveProperty("On DemoScreen the DEFAULT map context is used, because not every app has a HOMESCREEN context.")
	}

	/**
	 * The maximize and disabled-button actions are remembered per context, and each is passed only
	 * when its property enables it: the maximize flag, or a non-null disabled button label.
	 */
	override fun Content(): @Composable () -> Unit = {
		val context = LocalContext.current
		val variant = variantProperty.collectState()
		val onMaximize = remember(context) { MaximizeButtonAction(context) }

		val hasMaximizeButton = hasMaximizeButtonProperty.collectState()

		val filterCount = mapFilterCountProperty.collectState()
		val chips = (1..filterCount).map {
			// There is one chip per filter, numbered from 1, so a count of 3 gives TestLabel 1 to
			// 3 and a count of 0 gives no chips because 1..0 is empty.
			ChipConfig(
				label = "TestLabel $it",
				action = remember(context, it) { TestLabelToastAction(it, context) }
			)
		}

		val disabledText = disabledTextProperty.collectState()
		val disabledButtonLabel = disabledButtonLabelProperty.collectState()
		val disabledButtonAction = remember(context) { DisabledButtonAction(context) }
			.takeIf { disabledButtonLabelProperty.collectState() != null }

		showWidget(
			variant = variant,
			contextName = "default",
			onMaximize = onMaximize.takeIf { hasMaximizeButton },
			chips = chips,
			disabledText = disabledText,
			disabledButtonLabel = disabledButtonLabel,
			disabledButtonAction = disabledButtonAction
		)
	}
}
