/*
 * Holds a configuration set built lazily from defaults on first access, and a value holder that
 * starts at zero.
 */
package talnolor

object ConfigHolder {

    @JvmField
    val config: Lazy<ConfigSet> = lazy {
        val builder = ConfigSet.Builder(OrderedMap())
        ConfigDefaults.INSTANCE.invoke(builder)
        ConfigSet(ConfigFactory.INSTANCE.build(builder))
    }

    @JvmField
    val valueHolder: ValueHolder = ValueHolder(0)
}
