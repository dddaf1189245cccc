/*
 * Formats an entry as its name in single quotes, a space, then its value.
 */
package talnolor

class DisplayNameFormatter : Function1<NamedValues.Entry, String> {
    override fun invoke(item: NamedValues.Entry): String {
        val entry: NamedValues.Entry = item
        return "'" + entry.name() + "' " + entry.value()
    }
}
