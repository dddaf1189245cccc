/*
 * Each call returns the fragment's viewModelFactoryProvider, read at call time.
 */
package talnolor

class ViewModelFactoryProvider3(
    val fragment: CustomerDataFragment): Function0<SettingsHolder> {
    override fun invoke(): SettingsHolder =
        fragment.viewModelFactoryProvider
}
