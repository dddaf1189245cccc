/*
 * Maps a ListItemLine to the string form of its mainLabel.
 */
package talnolor

internal class ValueToStringMapper : UnaryFunction<ListItemLine, String> {
    override fun invoke(it: ListItemLine): String {
        return it.mainLabel.toString()
    }
}
