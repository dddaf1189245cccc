package talnolor

/**
 * Thrown when a configuration value, or a server's answer that a configuration is read from,
 * can't be read into its configuration.
 */
class ConfigParseException @JvmOverloads constructor(message: String, cause: Throwable? = null) :
    Exception(message, cause)
