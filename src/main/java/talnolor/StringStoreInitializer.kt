package talnolor

/**
 * Opens the store that keeps the installation's user id.
 */
class StringStoreInitializer : () -> StringStore {
    override fun invoke(): StringStore = Preferences.getStore("userid")
}
