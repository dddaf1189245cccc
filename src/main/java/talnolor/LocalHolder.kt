/*
 * Holds a static local whose default provider always yields null.
 */
package talnolor

object LocalHolder {
    object NullProvider : () -> Any? {
        override fun invoke(): Any? = null
    }

    val NullLocal: StaticValueLocal<Any?> =
        StaticValueLocal(NullProvider)
}
