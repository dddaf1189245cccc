/*
 * Supplies a shared default: a state holder created from a factory that produces one fixed packed
 * color.
 */
package talnolor

object SharedDefaults {

    private val defaultFactory: () -> ColorValue = {
        val b = ColorFactory.packArgb(1308617531)
        ColorValue(b)
    }

    @JvmField
    val defaultValue: LocalValueHolder = Lazies.createStateHolder(defaultFactory)
}
