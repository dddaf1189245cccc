@file:JvmName("ListJoinUtils")

package talnolor

fun String.toDelimiter() = ResolvableText.FromString(this)

/**
 * Joins elements of this collection with a separator text between each element.
 */
fun List<ResolvableText>.joinWithSeparators(separator: ResolvableText.FromString): ResolvableText.Concat {
    val result = ArrayList<ResolvableText>()
    forEachIndexed { index, value ->
        result.add(value)
        // No separator after the last element; an empty list gives an empty concatenation.
        if (index < lastIndex) {
            result.add(separator)
        }
    }
    // Wraps a copy, so later changes to the working list are not seen.
    return ResolvableText.Concat(parts = result.toList())
}
