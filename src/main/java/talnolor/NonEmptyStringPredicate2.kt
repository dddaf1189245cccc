/*
 * Returns true only when the input string has one or more characters.
 */
package talnolor

class NonEmptyStringPredicate2 : Lambda1<String, Boolean> {

    override fun invoke(input: String): Boolean {
        return input.isNotEmpty()
    }
}
