package talnolor

/**
 * How the optional motion module is set up when the Application initializes it.
 */
sealed class MotionOptions {
    /** The backend that the app's config names for the module. */
    class Custom(val domain: String, val apiKey: String, val tenant: String) : MotionOptions()
}
