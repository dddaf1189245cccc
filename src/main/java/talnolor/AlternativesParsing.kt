/*
 * Combines one main format with a list of alternative formats. a() goes to the main format alone,
 * while b() builds one n2d from the main format's b() followed by each alternative's b().
 */
package talnolor

import java.util.ArrayList

internal class AlternativesParsing<T>(
    private val mainFormat: p12<T>,
    private val formats: ArrayList<DualSourceProvider<T>>
) : ngc<T> {

    override fun a(): mz5<T> = mainFormat.a()

    /**
     * The main format's result is added first, and the alternatives follow in list order.
     */
    override fun b(): n2d<T> = n2d(to4.a, ItemLists.a(ItemLists.b().apply {
        add(mainFormat.b())
        formats.forEach { format ->
            add(format.b())
        }
    }))

    override fun equals(other: Any?): Boolean {
        return other is AlternativesParsing<*> && mainFormat == other.mainFormat && formats == other.formats
    }

    override fun hashCode(): Int {
        var result = mainFormat.hashCode()
        result = result * 31 + formats.hashCode()
        return result
    }

    /**
     * Only formats is printed; mainFormat is left out.
     */
    override fun toString(): String {
        return "AlternativesParsing($formats)"
    }

}
