/*
 * Returns its argument unchanged, throwing NullPointerException when it is null.
 */
package talnolor

class NonNullPassThrough : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return value!!
    }
}
