/*
 * Yields false only when both arguments are true; null counts as not true.
 */
package talnolor

class NotBothTrue : TwoArgFunction<Any?, Any?, Any> {
    override fun invoke(a: Any?, b: Any?): Any = (a as Boolean?) != true || (b as Boolean?) != true
}
