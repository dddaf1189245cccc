package talnolor

/**
 * Applies a switched quick selection feature to the settings' groups.
 */
object QuickSelectionHelper {

    /**
     * Returns [groups] with every feature equal to [selection] (the feature as it stood before the
     * switch) set to [enabled]; all other features and groups stay as they are.
     */
    fun update(groups: List<QuickSelectionGroup>, selection: MapSelection, enabled: Boolean): List<QuickSelectionGroup> =
        groups.map { group ->
            group.copy(features = group.features.map { if (it == selection) it.copy(enabled = enabled) else it })
        }
}
