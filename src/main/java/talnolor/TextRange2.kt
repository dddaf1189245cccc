/*
 * Orders text ranges by start index, then by end index; the string values play no part.
 */
package talnolor

class TextRange2(
    val fromValue: String,
    val fromIndex: Int,
    val toValue: String,
    val toIndex: Int
) : Comparable<TextRange2> {

    override fun compareTo(other: TextRange2): Int {
        val index = this.fromIndex - other.fromIndex
        if (index != 0) {
            return index
        }
        return this.toIndex - other.toIndex
    }
}
