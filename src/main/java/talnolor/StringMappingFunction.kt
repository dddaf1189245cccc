/*
 * Variant 0 tells whether a string has non-whitespace text and gives null for null input. Any
 * other variant gives an item's id as text.
 */
package talnolor

class StringMappingFunction(private val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (variant) {
            0 -> (p0 as String?)?.trim()?.isNotEmpty()
            else -> (p0 as IdentifiedItem).id.toString()
        }
    }
}
