/*
 * Yields true only when both nullable flags are true; null counts as false.
 */
package talnolor

class BothTrueFunction : (Boolean?, Boolean?) -> Boolean {
    override fun invoke(first: Boolean?, second: Boolean?): Boolean {
        return first == true && second == true
    }
}
