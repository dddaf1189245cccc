/*
 * Supplies a view-model initializer's value, ignoring the creation extras passed in.
 */
package talnolor

class FragmentViewModelInitializer : UnaryFunction<CreationExtrasDefaults, Any?> {
    override fun invoke(initializer: CreationExtrasDefaults): Any? =
        androidx.navigation.fragment.b.a()
}
