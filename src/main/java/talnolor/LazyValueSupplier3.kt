/*
 * Gets an ItemProvider3 by calling the factory in lazyValue's value on every invoke.
 */
package talnolor

class LazyValueSupplier(
    private val lazyValue: amb<() -> ItemProvider3>
) : Function0<ItemProvider3> {

    override fun invoke(): ItemProvider3 {
        return lazyValue.value.invoke()
    }
}
