/*
 * Draws one connection overview tab for each group configuration, and marks the tab at
 * selectedIndex as selected. For each group, it turns the view model's connection list into an
 * availability flag and the group's metrics into a duration label. It loads a normal and an
 * inverted icon from the group's icon name. It passes a remembered callback that reports the group
 * id to onSelect. The whole pass is skipped when nothing changed and the composer may skip.
 */
package talnolor

import android.content.Context
import de.talnolor.model.ConnectionGroupConfiguration
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.get
import kotlinx.coroutines.flow.map

class ConnectionGroupIcons(
    val configurations: List<ConnectionGroupConfiguration>,
    val repository: ConnectionOverviewFragment,
    val context: Context,
    val selectedIndex: Int,
    val onSelect: (String) -> Unit
): Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x3 == 0x2 && composer.skipping) composer.skipToGroupEnd()
        else configurations.forEachIndexed { index, connectionGroupConfiguration ->
            val availableFlow = asValueFlow(
                repository.overviewViewModel.connectionsFor(connectionGroupConfiguration.id).map {
                    it.isNotEmpty()
                }
            )
            val isAvailable = collectValueAsState(availableFlow, availableFlow.value, composer, 0)
            val metricsFlow = distinctValues(
                asValueFlow(repository.overviewViewModel.mainGroupMetricsFlow(connectionGroupConfiguration.id))
            )
            val displayData = collectValueAsState(metricsFlow, metricsFlow.value, composer, 0).value

            // Icons are looked up by the icon name plus a suffix; with a null icon the names are
            // just "_normal" and "_inv".
            val normalIcon = iconPainter(
                composer,
                LocationResourceProvider(context, "${connectionGroupConfiguration.icon ?: ""}_normal").drawableResource
            )
            val invIcon = iconPainter(
                composer,
                LocationResourceProvider(context, "${connectionGroupConfiguration.icon ?: ""}_inv").drawableResource
            )

            // Without metrics there is no description. Metrics without a minimum duration show
            // "-:-" once the search state is COMPLETE, and empty text in any other state.
            val durationText = if (displayData != null) {
                val minDuration = displayData.minDurationInMinutes
                if (minDuration != null) {
                    // The minutes are converted to Int and multiplied by 60 before formatting, so
                    // 12 minutes pass 720.
                    formatDuration(minDuration.toInt() * 60)
                } else {
                    ResolvableText.Literal(
                        if (displayData.state == SearchProgress.State.COMPLETE) "-:-" else "",
                        emptyList()
                    )
                }
            } else {
                null
            }
            // The optional text lookup runs in its own replaceable group, so whether it happens
            // does not shift the surrounding group structure.
            composer.startReplaceGroup(-1237363682)
            val description = durationText?.get(composer, 0)
            composer.endReplaceGroup()

            // the selection callback is kept until the callback or the configuration changes
            composer.startReplaceGroup(-1633490746)
            val invalid = composer.changed(onSelect) or composer.changedInstance(connectionGroupConfiguration)
            var onSelected = composer.rememberedValue()
            if (invalid || onSelected === Composer.Empty) {
                onSelected = { onSelect(connectionGroupConfiguration.id) }
                composer.updateRememberedValue(onSelected)
            }
            composer.endReplaceGroup()

            // The tab is selected only when its index equals selectedIndex, so an index outside
            // the list selects no tab.
            ConnectionOverviewTab(
                null,
                index == selectedIndex,
                description,
                invIcon to normalIcon,
                connectionGroupConfiguration.name,
                isAvailable.value ?: false,
                0,
                onSelected as () -> Unit,
                composer,
                0,
                65
            )
        }
    }
}
