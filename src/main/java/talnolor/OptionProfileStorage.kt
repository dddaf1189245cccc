package talnolor

/**
 * The stored connection option profile that is active, in the "ConnectionOptionProfiles" store:
 * its name and its options as a request query string.
 */
class OptionProfileStorage {
    private val store = Preferences.getMap("ConnectionOptionProfiles")

    /**
     * The active profile, or null when none is stored or its options can't be read.
     */
    fun loadActiveProfile(): OptionProfiles.Profile? {
        val name = store.get(KEY_ACTIVE_NAME) ?: return null
        val options = store.get(KEY_ACTIVE_OPTIONS)?.let { MapItem.RequestParamsFactory.fromString(it) } ?: return null
        return OptionProfiles.Profile(name, options)
    }

    companion object {
        private const val KEY_ACTIVE_NAME = "activeProfileName"
        private const val KEY_ACTIVE_OPTIONS = "activeProfileOptions"
    }
}
