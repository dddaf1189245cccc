package talnolor

/**
 * The connection option profiles (config CONN_OPTIONS_PROFILES): named sets of connection options,
 * of which one may be active. Read under this instance's lock, since the instance is shared.
 */
class OptionProfiles(storage: OptionProfileStorage) {
    /**
     * A named set of connection options; an unnamed profile has an empty name.
     */
    class Profile(val name: String, val options: MapItem)

    var activeProfile: Profile? = storage.loadActiveProfile()
}
