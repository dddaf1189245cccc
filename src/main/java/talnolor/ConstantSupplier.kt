/*
 * A function object that returns the same stored value on every call.
 */
package talnolor

class ConstantSupplier(
    val value: SuppliedValue,
) : () -> SuppliedValue {
    override fun invoke(): SuppliedValue = value
}
