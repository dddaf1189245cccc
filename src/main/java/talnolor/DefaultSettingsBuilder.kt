/*
 * Applies the default lazy value, formats with a fallback spec, and the current map style to a
 * settings builder.
 */
package talnolor

object DefaultSettingsBuilder : (Settings.Builder) -> Unit {
    override fun invoke(builder: Settings.Builder) {
        builder.setLazyValue(LazyCommonSettings.lazyValue)

        builder.applyFormats(DefaultFormatSpec, fallback = FallbackFormatSpec)

        builder.setMapStyle(MapStyleDefaults.style.value)
    }
}
