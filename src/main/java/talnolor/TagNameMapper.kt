/*
 * Maps a layout item to its tagName, converted with toString.
 */
package talnolor

class TagNameMapper : (LayoutItem) -> String {
    override fun invoke(it: LayoutItem): String =
        it.tagName.toString()

}
