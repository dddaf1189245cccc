package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.talnolor.utils.getDrawableResByName
import de.talnolor.utils.getResourceStringByName

/**
 * The sort modes of the sorting screen's view model, one row each with its icon and name, the
 * selected one marked; a tap on a row selects its sort type.
 */
@Composable
fun CanvasHostScope.ConnectionSortingContent(fragment: ConnectionSortingFragment) {
    val viewModel = fragment.viewModel
    val sortModes = viewModel.sortModes.collectAsState().value
    val selected = viewModel.selectedSortType
        .collectAsState(viewModel.sortingSelection.value ?: viewModel.defaultMode).value
    val context = LocalContext.current
    CanvasLvl2 {
        Column(modifier = Modifier.fillMaxWidth()) {
            sortModes.forEach { mode ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.select(mode.type) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = mode.type == selected, onClick = { viewModel.select(mode.type) })
                    // The icon is named by its drawable; an unknown name shows none.
                    val iconRes = context.getDrawableResByName(mode.iconName)
                    if (iconRes != 0) {
                        Icon(
                            painter = painterResource(iconRes),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 8.dp).size(24.dp),
                        )
                    }
                    // The name is a string resource's name; an unknown one is shown as it stands,
                    // a missing one as the sort type's name.
                    Text(
                        text = context.getResourceStringByName(mode.name, mode.name) ?: mode.type.name,
                        modifier = Modifier.padding(start = 8.dp),
                    )
                }
            }
        }
    }
}
