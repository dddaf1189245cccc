package talnolor

/**
 * Stands in for the booking's sign-in service: holds the customer's login token (set by whoever
 * signs in, e.g. a test); the booking server takes it as the bearer token.
 */
object BookingSignIn {
    @Volatile
    var token: String? = null

    suspend fun loadToken(): String = token.orEmpty()
}
