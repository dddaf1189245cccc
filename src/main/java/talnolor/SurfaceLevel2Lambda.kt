/*
 * Renders the connection list for the held connection. It collects the overview view model's
 * connection filters and builds remembered callbacks from the screen, then passes them on to
 * ConnectionList.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import de.talnolor.model.ConnectionHolder

@Composable
internal fun SurfaceLevel2Lambda(
    isoParser: Holder<ConnectionHolder?>,
    screen: ConnectionOverviewFragment,
    connectionGroup: ConnectionGroup,
    modelHolder: ModelHolder,
) {
    // Nothing is rendered while the holder has no connection.
    val connection = isoParser.value ?: return
    val viewModel = screen.overviewViewModel
    StateSupport.prepare()
    // Until the filters flow emits, an empty map is used.
    val connectionFilter = viewModel.connectionFilters.collectAsState(emptyMap()).value
    val isNotInDimMode = remember(screen) { sa2(screen) }

    // Keyed on the connection and the group as well, so this callback is rebuilt when any of the
    // three changes. The others are rebuilt only when the screen changes.
    val log = remember(screen, connection, connectionGroup) { ta2(screen, connection, connectionGroup) }

    val readFocusObject = remember(screen) { ua2(screen) }

    val onChildAppeared = remember(screen) { va2(screen) }

    // sa2's result goes to onChildAppeared, ta2's to onChildDisappeared, ua2's to
    // onFocusObjectRead and va2's to onColumnSelected.
    ConnectionList(
        modelHolder = modelHolder,
        connection = connection,
        connectionFilter = connectionFilter,
        onChildAppeared = isNotInDimMode,
        onChildDisappeared = log,
        onFocusObjectRead = readFocusObject,
        onColumnSelected = onChildAppeared
    )
}
