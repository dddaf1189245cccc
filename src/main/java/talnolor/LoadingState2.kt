package talnolor

/**
 * How far an entitlement's content has loaded; stored by its name in the entitlements database.
 */
enum class LoadingState2 {
    LOADING, LOADED, FAILED
}
