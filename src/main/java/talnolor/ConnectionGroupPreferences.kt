package talnolor

import de.talnolor.app.MainConfig

/**
 * The user's choices among the connection groups: the group selected last and, in [storage], the
 * stored selection and which sub groups are shown. The selection is kept across app starts only
 * when CONNECTION_GROUPS_PERSIST_SELECTED_GROUP is set.
 */
class ConnectionGroupPreferences private constructor() {

    val storage: SharedPreferencesStore = Preferences.getMap("connectiongroups")

    /** Whether the selected group is restored from [storage] on the next start. */
    val rememberSelection: Boolean
        get() = MainConfig.instance.getBoolean("CONNECTION_GROUPS_PERSIST_SELECTED_GROUP", false)

    /** The id of the group selected last, or null for the default group. */
    var selectedGroupId: String? = null

    companion object {
        private val shared by lazy { ConnectionGroupPreferences() }

        @JvmStatic
        fun getInstance(): ConnectionGroupPreferences = shared
    }
}
