/*
 * Returns the pair only for a true flag; false or null give null.
 */
package talnolor

class ValueIfTrue : (Pair<*, *>, Boolean?) -> Pair<*, *>? {
    override fun invoke(value: Pair<*, *>, condition: Boolean?): Pair<*, *>? {
        return if (condition == true) value else null
    }
}
