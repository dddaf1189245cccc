/*
 * Returns true only for a non-empty, non-null list with flag true.
 */
package talnolor

class NonEmptyListAndFlagPredicate : Function2<List<*>?, Boolean?, Boolean> {
    override fun invoke(list: List<*>?, flag: Boolean?): Boolean {
        return list?.isNotEmpty() == true && flag == true
    }
}
