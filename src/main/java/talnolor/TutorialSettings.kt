/*
 * Holds the preferences map named firststart and a tutorial id read from config, defaulting to
 * "10".
 */
package talnolor

object TutorialSettings {
    @JvmField
    val FIRSTSTART_MAP: SharedPreferencesStore = Preferences.getMap("firststart")
    @JvmField
    val TUTORIAL_ID: String =
        TalnolorAppConfig.instance.getString("TUTORIAL_ID", "10")
}
