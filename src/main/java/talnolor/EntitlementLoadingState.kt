package talnolor

/**
 * How far an entitlement's content has loaded; stored by its name in the entitlements database.
 */
enum class EntitlementLoadingState {
    LOADING, LOADED, FAILED
}
