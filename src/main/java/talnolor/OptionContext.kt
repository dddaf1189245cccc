package talnolor

/**
 * How the shop's customer is signed in, which decides the options and the quick checkout that
 * are offered: with an authorization, not at all, through T-Connect, or as an anonymous buyer.
 * The quick checkout branches on the ordinal, so the order of the constants matters.
 */
enum class OptionContext {
    AUTHORIZATION,
    NONE,
    TCONNECT,
    ANONYMOUS,
}
