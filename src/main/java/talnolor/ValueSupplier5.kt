/*
 * Adapts a provider to a no-argument function that returns the result of its h method.
 */
package talnolor

class ValueSupplier5(val provider: yd9) : NoArgFunction<Any?>
{
    override fun invoke(): Any? = provider.h()
}
