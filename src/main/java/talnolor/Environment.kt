package talnolor

/**
 * Process-wide environment of the app, set up once when the application attaches its base context.
 */
object Environment {
    @JvmField
    var contextHolder: AppContextHolder? = null
}
