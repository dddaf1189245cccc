/*
 * Backs a delegated property with a serialized field and converts on each read. At creation, when
 * the active extension is one of the listed extensions, the field's current value must convert.
 * Otherwise the given value is written into the field. Writes go straight to the field without
 * conversion.
 */
package talnolor

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class LazyProperty<BP, T : BP>(
    val backingProperty: KMutableProperty0<BP>,
    value: Any?,
    activeExtension: String?,
    val extensions: Array<String>,
    val convertValue: (BP) -> T
) {

    init {
        // A failed conversion here becomes an IllegalArgumentException naming the field, its value
        // and the extension.
        if (activeExtension in extensions) {
            try {
                convertValue.invoke(backingProperty.get())
            } catch (e: Exception) {
                throw IllegalArgumentException(
                    buildString {
                        append("Illegal value ")
                        append(backingProperty.get())
                        append(" for ")
                        append(backingProperty.name)
                        append(" when HCI extension ")
                        append(activeExtension)
                        append(" is active")
                    }
                )
            }
        } else {
            backingProperty.set(value as BP)
        }
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        try {
            // Any failed conversion on read becomes an IllegalStateException listing the
            // extensions.
            return convertValue(backingProperty.get())
        } catch (e: Exception) {
            throw IllegalStateException(
                "${property.name} is only available for HCI extensions ${extensions.joinToString()}"
            )
        }
    }

    /**
     * Writes the value through to the backing field that is serialized.
     */
    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        backingProperty.set(value)
    }
}
