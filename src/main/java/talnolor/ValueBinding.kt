/*
 * Setting a value stores a ValueUpdate under this key, with the flag false and this binding's
 * descriptor. The data source is the owner's reflection factory.
 */
package talnolor

class ValueBinding(
    internal val owner: ValueOwner,
    val key: String,
    val descriptor: TypeInfo3
) : BindingBase() {
    override fun setValue(newValue: String) {
        val newUpdate = ValueUpdate(newValue, false, descriptor)
        owner.putValue(newUpdate, key)
    }

    override fun getDataSource(): ReflectionFactory {
        return owner.config.reflectionFactory
    }
}
