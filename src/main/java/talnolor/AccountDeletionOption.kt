/*
 * Offers an account deletion option in authorization or TCONNECT contexts when a settings flag
 * allows it, and opens the account deletion screen when chosen.
 */
package talnolor

/**
 * 删除account的Options
 */
class AccountDeletionOption : OptionItem() {
    override fun matches(backend: BackendConfig): Boolean {
        // A missing setting reads as false, which hides the option.
        return ServiceLocator.getService(context).getSettings().getBoolean(CustomerLanguageKey.ACCOUNT_DELETION_POSSIBLE, false)
    }

    override fun isVisibleFor(authType: OptionContext): Boolean {
        return authType == OptionContext.AUTHORIZATION || authType == OptionContext.TCONNECT
    }

    override fun performAction(fragment: ItemData) {
        fragment.host.getNavigation().navigate(AccountDeletionFragment(), null, true, "AccountDeletionFragment")
    }
}
