/*
 * Holds defaults: a composition key whose default provider yields true, and two 48f floats packed
 * into one Long.
 */
package talnolor

object IconSizeDefaults {
    val enabledProvider: CompositionLocalKey<Boolean> = CompositionLocalKey(TrueProvider)


    val defaultSize: Long = FloatPair.packFloats(48f, 48f)

    object TrueProvider : () -> Boolean {
        override operator fun invoke(): Boolean = true
    }
}
