package talnolor

/**
 * How a request or a shop session authenticates: by application id for the journey server, or
 * by the kinds of shop login.
 */
enum class AuthType {
    AID,
    NONE,
    ANONYMOUS,
    AUTHORIZATION,
    BEARER_TOKEN,
    CARD_AUTH
}
