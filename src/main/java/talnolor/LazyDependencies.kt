/*
 * Holds six values, each built from the supplier on first access and shared afterwards. Three of
 * them back the ResourceProvider properties. Several initializers receive this object, so building
 * one value may read another lazy value.
 */
package talnolor

class LazyDependencies(supplier: ImageCacheSupplier) :
    ResourceProvider {
    val lazyFirst: Lazy<SettingsHolder4?>
    val lazySecond: Lazy<SettingsHolder4?>
    val lazyThird: Lazy<MaybeObserver?>
    val lazyFourth: Lazy<SettingsHolder4?>
    val lazyFifth: Lazy<SettingsHolder4?>
    val lazySixth: Lazy<ResourceMap<String, SettingsHolder4>>

    /**
     * SYNCHRONIZED mode runs each initializer at most once, even when threads race on first
     * access.
     */
    init {
        this.lazyFirst = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            FirstInitializer(supplier)
        )
        this.lazySecond = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            SecondInitializer(this, supplier)
        )
        this.lazyThird = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            ThirdInitializer(supplier)
        )
        this.lazyFourth = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            FourthInitializer(0, this, supplier)
        )
        this.lazyFifth = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            FifthInitializer(this, supplier)
        )
        this.lazySixth = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            SixthInitializer(this, supplier)
        )
    }

    /**
     * lazyFirst, lazyThird and lazyFifth are not read by any override here; only the second,
     * fourth and sixth values are exposed.
     */
    override val fallback: SettingsHolder4?
        get() = this.lazySecond.value

    override val default: SettingsHolder4?
        get() = this.lazyFourth.value

    override val namedResources: ResourceMap<String, SettingsHolder4>
        get() = this.lazySixth.value
}
