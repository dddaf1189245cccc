/*
 * Sets the given screen state's action to the JSON codec's default configuration.
 */
package talnolor

class JsonSettingsInitializer : (ScreenState) -> Unit {
    override fun invoke(settings: ScreenState) {
        settings.action = JsonCodec.defaultConfig
    }
}
