/*
 * Returns the string stored under DEFAULT_QUICK_CHECKOUT_PAYMENT_KEY as the label, or empty if
 * absent, and removes it on execute.
 */
package talnolor

class QuickCheckoutPrefs(@JvmField val sharedPrefs: SharedPrefsWrapper) : LabeledAction {
    override fun getLabel(): String {
        return sharedPrefs.getString(CustomerLanguageKey.DEFAULT_QUICK_CHECKOUT_PAYMENT_KEY, "") ?: ""
    }

    override fun execute() {
        sharedPrefs.remove(CustomerLanguageKey.DEFAULT_QUICK_CHECKOUT_PAYMENT_KEY)
    }
}
