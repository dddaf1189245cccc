package talnolor

/**
 * Why the login screen is shown: a plain login, a login on the way to a purchase (where a
 * registered account may be required), or a session that goes on without an account. Handed to
 * the login screen by name under "LOGIN_TYPE_BUNDLE_KEY".
 */
enum class LoginType {
    LOGIN,
    PURCHASE,
    PURCHASE_FORCE_REGISTERED,
    ANONYMOUS,
}
