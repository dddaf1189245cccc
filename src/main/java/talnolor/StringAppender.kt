/*
 * Appends the string that the mapping function gives for a value to the builder.
 */
package talnolor

class StringAppender<T>(val string: (T) -> String) : TextAppender2<T> {
    override fun appendTo(value: T, builder: StringBuilder, flag: Boolean) {
        builder.append(string(value))
    }
}
