/*
 * A predicate that is true when a value differs from the current value of state.
 */
package talnolor

class ValueNotEqualsPredicate(val state: SubscriptionSource<Any>) : (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean {
        return value != state.valueState.value
    }
}
