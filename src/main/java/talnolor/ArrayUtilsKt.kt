package talnolor

import java.util.Arrays
import kotlin.Unit

/**
 * Converts this array into a [List] (or JVM [java.util.List]) with the
 * same elements as this array.
 *
 * The returned list is an adapter of this array: changes in this array
 * are reflected in the list and vice-versa.
 *
 * If the provided array is empty, the returned list is empty, too.
 */
public inline fun Array<Any?>.asList2(): List<Any?> = this.asList()

/**
 * Returns `true` if the two specified arrays are *deeply* equal to one another,
 * that is, if they are the same array, contain the same number of elements,
 * and all corresponding pairs of elements are *deeply* equal.
 *
 * Nested array of each array is also compared by content equality.
 *
 * If two corresponding elements are both `null`, they are considered equal.
 * Wrapped primitive arrays are compared by content with wrappers of the same kind.
 */
public fun contentDeepEquals(array: Array<Any?>?, other: Array<Any?>?): Boolean {
    // Identity also covers both being null, so two null arrays count as equal before the null
    // check below.
    if (array === other)
        return true
    // A null on only one side, or differing sizes, can never be equal, so no element is looked at.
    if (array == null || other == null || array.size != other.size)
        return false

    for (index in array.indices) {
        val element = array[index]
        val otherElement = other[index]
        // Same reference, or both null, needs no deeper test; this also lets an array that holds
        // itself pass without recursing.
        if (element === otherElement) continue
        // Only one side is null here, because both being null was caught just above.
        if (element == null || otherElement == null)
            return false
        else if (element is Array<*> && otherElement is Array<*>) {
            // Nested object arrays recurse, so depth is limited only by the stack; a cycle through
            // two distinct arrays would not end.
            if (!contentDeepEquals(element as Array<Any?>, otherElement as Array<Any?>))
                return false
        }
        else if (element is ByteArray && otherElement is ByteArray) {
            if (!element.contentEquals(otherElement))
                return false
        }
        else if (element is ShortArray && otherElement is ShortArray) {
            if (!element.contentEquals(otherElement))
                return false
        }
        else if (element is IntArray && otherElement is IntArray) {
            if (!element.contentEquals(otherElement))
                return false
        }
        else if (element is LongArray && otherElement is LongArray) {
            if (!element.contentEquals(otherElement))
                return false
        }
        else if (element is FloatArray && otherElement is FloatArray) {
            if (!element.contentEquals(otherElement))
                return false
        }
        else if (element is DoubleArray && otherElement is DoubleArray) {
            if (!element.contentEquals(otherElement))
                return false
        }
        else if (element is CharArray && otherElement is CharArray) {
            if (!element.contentEquals(otherElement))
                return false
        }
        else if (element is BooleanArray && otherElement is BooleanArray) {
            if (!element.contentEquals(otherElement))
                return false
        }
        else if (element is ByteArrayWrapper && otherElement is ByteArrayWrapper) {
            // Wrappers are compared by their wrapped arrays, so two wrapper instances with equal
            // bytes match even if the wrapper's own equals would say otherwise.
            if (!element.bytes.contentEquals(otherElement.bytes))
                return false
        }
        else if (element is ShortArrayWrapper && otherElement is ShortArrayWrapper) {
            if (!element.shorts.contentEquals(otherElement.shorts))
                return false
        }
        else if (element is IntArrayWrapper && otherElement is IntArrayWrapper) {
            if (!element.ints.contentEquals(otherElement.ints))
                return false
        }
        else if (element is LongArrayWrapper && otherElement is LongArrayWrapper) {
            if (!element.longs.contentEquals(otherElement.longs))
                return false
        }
        else if (!element.equals(otherElement))
            return false
    }

    return true
}

/**
 * Copies elements of this array starting from the [startIndex] (inclusive) and ending at [endIndex] (exclusive)
 * into the specified [destination] array starting from specified [destinationOffset].
 *
 * Ranges of destination array and source array are allowed to overlap.
 *
 * @throws IndexOutOfBoundsException when `startIndex` or `endIndex` is out of range of this array indices
 * or when `destinationOffset` or `destinationOffset + (endIndex - startIndex)` is out of range of `destination` array indices.
 */
public inline fun ByteArray.copyInto(destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    // The length is endIndex - startIndex; for example startIndex 2 and endIndex 5 copy 3 bytes.
    // If endIndex < startIndex the length is negative and System.arraycopy throws.
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * Copies elements of this array starting from the [startIndex] (inclusive) and ending at [endIndex] (exclusive)
 * into the specified [destination] array starting from specified [destinationOffset].
 *
 * Ranges of destination array and source array are allowed to overlap.
 *
 * @throws IndexOutOfBoundsException when `startIndex` or `endIndex` is out of range of this array indices
 * or when `destinationOffset` or `destinationOffset + (endIndex - startIndex)` is out of range of `destination` array indices.
 */
public inline fun IntArray.copyInto(destination: IntArray, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * Copies elements of this array starting from the [startIndex] (inclusive) and ending at [endIndex] (exclusive)
 * into the specified [destination] array starting from specified [destinationOffset].
 *
 * Ranges of destination array and source array are allowed to overlap.
 *
 * @throws IndexOutOfBoundsException when `startIndex` or `endIndex` is out of range of this array indices
 * or when `destinationOffset` or `destinationOffset + (endIndex - startIndex)` is out of range of `destination` array indices.
 */
public inline fun Array<Any?>.copyInto(destination: Array<Any?>, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * Copies elements of this array starting from the [startIndex] (inclusive) and ending at [endIndex] (exclusive)
 * into the specified [destination] array starting from specified [destinationOffset].
 *
 * Ranges of destination array and source array are allowed to overlap.
 *
 * @throws IndexOutOfBoundsException when `startIndex` or `endIndex` is out of range of this array indices
 * or when `destinationOffset` or `destinationOffset + (endIndex - startIndex)` is out of range of `destination` array indices.
 */
public inline fun CharArray.copyInto(destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * Copies elements of this array starting from the [startIndex] (inclusive) and ending at [endIndex] (exclusive)
 * into the specified [destination] array starting from specified [destinationOffset].
 *
 * Ranges of destination array and source array are allowed to overlap.
 *
 * @throws IndexOutOfBoundsException when `startIndex` or `endIndex` is out of range of this array indices
 * or when `destinationOffset` or `destinationOffset + (endIndex - startIndex)` is out of range of `destination` array indices.
 */
public inline fun LongArray.copyInto(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * Returns new array which is a copy of range of original array.
 */
public fun ByteArray.copyOfRangeBytes(fromIndex: Int, toIndex: Int): ByteArray {
    // Only toIndex is checked here; a bad fromIndex, or fromIndex > toIndex, is left to
    // Arrays.copyOfRange to reject.
    checkRangeBounds(toIndex, size)
    val copy = Arrays.copyOfRange(this, fromIndex, toIndex)
    return copy
}

/**
 * Returns new array which is a copy of range of original array.
 */
public fun Array<Any?>.copyOfRange2(fromIndex: Int, toIndex: Int): Array<Any?> {
    // Arrays.copyOfRange would pad with nulls when toIndex > size, so this check turns that into
    // an exception instead.
    checkRangeBounds(toIndex, size)
    val copy = Arrays.copyOfRange(this, fromIndex, toIndex)
    return copy
}

/**
 * PublishedApi keeps this reachable from public inline callers although it is internal.
 */
@PublishedApi
internal fun checkRangeBounds(toIndex: Int, size: Int) {
    when {
        // toIndex equal to size is allowed, because the end is exclusive.
        toIndex > size -> throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Fills original array with the provided value.
 */
public inline fun Array<Any?>.fill(fromIndex: Int, toIndex: Int, element: Any?): Unit {
    Arrays.fill(this, fromIndex, toIndex, element)
}

/**
 * Fills original array with the provided value.
 */
public fun IntArray.fill(element: Int) {
    val len = size
    return Arrays.fill(this, 0, len, element)
}

/**
 * Fills original array with the provided value.
 */
public fun LongArray.fill(element: Long) {
    val len = size
    return Arrays.fill(this, 0, len, element)
}

/**
 * Fills the whole array with the provided element.
 */
public inline fun Array<Any?>.fillWith(element: TagWrapper) {
    // The whole range is 0 until size, so an empty array is left unchanged.
    return fill(0, size, element)
}

/**
 * Filters a List of [InputForm], keeping only fields whose [Filter] value is "always"
 * @param [doFilterByVisibleIfNever] set to "true" to also keep fields whose visibility type is "never"
 * @return a new [ArrayList] that contains only the forms that still have fields; their fields are replaced by the kept ones
 */
fun filterByAlwaysNever(list: List<InputForm>, doFilterByVisibleIfNever: Boolean): ArrayList<InputForm> {
    val forms = ArrayList<InputForm>()
    for (form: InputForm in list) {
        val fields: List<BaseLayoutField> = form.getFields()
        val filtered = ArrayList<BaseLayoutField>()
        for (layoutField: BaseLayoutField in fields) {
            val content: ContentField = layoutField.getContentModel()
            val filter: Filter? = content.getFilter()
            // A null filter, or a filter with a null value, does not match "always".
            if ("always" == filter?.getValue()) {
                filtered.add(layoutField)
            } else if (doFilterByVisibleIfNever && "never" == layoutField.getVisibleIfType()) {
                filtered.add(layoutField)
            }
        }
        // Forms with no kept fields are dropped. Kept forms are changed in place, so the input
        // list's forms also lose their filtered-out fields.
        if (filtered.size > 0) {
            form.setFields(filtered)
            forms.add(form)
        }
    }
    return forms
}

/**
 * Sorts original array with comparator.
 */
public fun Array<Any?>.sortWith(comparator: Comparator<Any?>): Unit {
    // Arrays of size 0 or 1 are already sorted, so the comparator is never called on them.
    if (size > 1) {
        Arrays.sort(this, comparator)
    }
}
