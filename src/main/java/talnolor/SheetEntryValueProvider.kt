/*
 * Returns the value of the Entry read from the sheet under keyOf, or EmptyValue when the entry or
 * its value is null.
 */
package talnolor

class SheetEntryValueProvider(private val source: ScrollingSheet) : () -> Any {
    override fun invoke(): Any {
        return (readCompositionLocal(source, keyOf) as Entry?)?.value ?: EmptyValue
    }
}
