/*
 * Converts any CharSequence to a String by calling its toString.
 */
package talnolor

class StringifyFunction : (CharSequence) -> String {
    override fun invoke(it: CharSequence): String {
        return it.toString()
    }
}
