/*
 * Function object that passes each value to ToKotlinMapper.toKotlinValue.
 */
package talnolor

object ValueMapper : Function1<Any, Any> {

    override fun invoke(block: Any) = ToKotlinMapper.toKotlinValue(block)

}
