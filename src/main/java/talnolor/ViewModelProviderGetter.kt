/*
 * Supplier that reads the fragment's viewModelProvider on each call, not once at construction.
 */
package talnolor

class ViewModelProviderGetter(private val fragment: AppInfoFragment) : Function0<SettingsHolder> {

    override fun invoke(): SettingsHolder {
        return fragment.viewModelProvider
    }
}
