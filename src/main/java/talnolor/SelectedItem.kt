package talnolor

/**
 * The live map's settings as the map screen holds them: whether the live map is shown
 * ([enabled]), which train position [mode] it asks for, whether the network layer is shown
 * ([networkEnabled]), and the live map [products] with their on/off state. [status] tells whether
 * the live map may be used at all; [name] is the name of the map configuration the settings
 * belong to, under which they are stored.
 */
data class SelectedItem(
    val name: String?,
    val mode: TrainPositionMode,
    val networkEnabled: Boolean,
    val products: List<LiveMapProduct>,
    val status: Status,
    val enabled: Boolean,
    val liveMapConfiguration: LiveMapOptions?,
) {
    /**
     * Whether the live map can be switched on: [Activated] when the map's live map configuration
     * uses online products, [NotAvailable] otherwise.
     */
    enum class Status {
        Activated,
        NotAvailable,
    }
}
