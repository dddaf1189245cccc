/*
 * Lays out line configurations in a wrapping row and draws each as a full list line when enabled,
 * otherwise as a compact one. Accessibility semantics describe the group as a one-column
 * collection with one row per config. Each child reports its index as its row, so screen readers
 * can announce its position.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ConfigFlowRow(modifier: Modifier = Modifier, configs: List<ListItemLineConfig>, enabled: Boolean) {
    FlowRow(
        modifier = modifier.semantics {
            // The count is configs.size rows by one column, however the items wrap on screen; for
            // example, three configs give rowCount 3.
            collectionInfo = CollectionInfo(rowCount = configs.size, columnCount = 1)
        },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        configs.forEachIndexed { i, config ->
            val modifier = Modifier.semantics {
                // The row index i matches the item's position in configs, so the second item
                // reports rowIndex 1 within the rowCount declared above.
                collectionItemInfo = CollectionItemInfo(rowIndex = i, rowSpan = 1, columnIndex = 0, columnSpan = 1)
            }
            if (enabled) {
                ListItemLine(
                    modifier = modifier,
                    icon = painterResource(config.iconRessource),
                    mainLabel = config.mainLabel,
                    subLabel = config.subLabel,
                    description = config.description,
                    additionalLabels = config.additionalLabels,
                    endLabel = config.endLabel,
                    endIcon = config.endIconPainter(),
                    endMessageIcon = config.endMessageIcon,
                    statusText = config.statusText,
                    action = null,
                    contentDescription = config.contentDescription
                )
            } else {
                // The compact form shows a time and a hint in place of the description, additional
                // labels, end label and status; a null subLabel becomes an empty string.
                CompactListItemLine(
                    modifier = modifier,
                    icon = painterResource(config.iconRessource),
                    mainLabel = config.mainLabel,
                    subLabel = config.subLabel ?: "",
                    time = config.time,
                    endMessageIcon = config.endMessageIcon,
                    hint = config.hint,
                )
            }
        }
    }
}
