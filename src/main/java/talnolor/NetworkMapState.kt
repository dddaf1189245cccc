package talnolor

import de.talnolor.model.NetworkMapGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The line network maps of the app's configuration, as the network map overview shows them.
 */
object NetworkMapState {
    /** The configured network map groups; a configuration without them gives an empty list. */
    val lines: Flow<List<NetworkMapGroup>>
        get() = AppContainer.getInstance().extraConfigs.loader.map { it.orEmpty() }

    /** Whether the network map configuration is being updated right now. */
    val refreshing: StateFlow<Boolean>
        get() = AppContainer.getInstance().extraConfigs.isLoading
}
