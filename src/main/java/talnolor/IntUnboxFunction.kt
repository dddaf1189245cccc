/*
 * Turns a Number argument into an Int, truncating any fraction. Non-numbers throw.
 */
package talnolor

object IntUnboxFunction : (Any?) -> Int {

    override fun invoke(value: Any?): Int = (value as Number).toInt()
}
