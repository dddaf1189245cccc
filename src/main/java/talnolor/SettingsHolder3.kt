/*
 * Builds Settings once from the builder's config, which may be null.
 */
package talnolor

class SettingsHolder3(configuration: Builder) {
    val settings = Settings(configuration.config)

    class Builder {
        var config: JsonConfig? = null
    }
}
