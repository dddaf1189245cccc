package talnolor

import kotlin.reflect.KMutableProperty0

/**
 * Builds the [LazyProperty] delegates of the HCI model fields that exist only for some HCI
 * extensions. Each delegate is bound to its backing field, the value the field takes when the
 * active extension is not listed, and the extensions that carry the field.
 *
 * The forms without a default are the members, so that a call whose arguments after the backing
 * field are all extension names takes them; the forms with a default are the extensions of this
 * object below.
 */
object PropertyDelegates {

    /**
     * The HCI extension that requests are made with (the configured HCI_EXT), or null for none.
     * Delegates read it when they are created.
     */
    @JvmStatic
    var activeExtension: String? = null

    /** A nullable field without a default: it is null when the active extension is not listed. */
    fun <T> delegateShared(backingField: KMutableProperty0<T?>, vararg extensions: String): LazyProperty<T?, T?> =
        delegateNullable(backingField, *extensions)

    fun <T> delegateWithoutReceiver(backingField: KMutableProperty0<T?>, vararg extensions: String): LazyProperty<T?, T?> =
        delegateNullable(backingField, *extensions)

    fun <T> delegateNullable(backingField: KMutableProperty0<T?>, vararg extensions: String): LazyProperty<T?, T?> =
        LazyProperty(backingField, null, activeExtension, arrayOf(*extensions)) { it }

    /**
     * A field with a default: it holds the default when the active extension is not listed, and
     * reads as the default while the server left it unset.
     */
    fun <BP, T : BP> delegateWithReceiver(backingField: KMutableProperty0<BP>, defValue: T, vararg extensions: String): LazyProperty<BP, T> =
        withDefault(backingField, defValue, extensions)

    fun <BP, T : BP> delegate(backingField: KMutableProperty0<BP>, defValue: T, vararg extensions: String): LazyProperty<BP, T> =
        withDefault(backingField, defValue, extensions)

    fun <BP, T : BP> create(backingField: KMutableProperty0<BP>, defValue: T, vararg extensions: String): LazyProperty<BP, T> =
        withDefault(backingField, defValue, extensions)

    fun <BP, T : BP> of(backingField: KMutableProperty0<BP>, defValue: T, vararg extensions: String): LazyProperty<BP, T> =
        withDefault(backingField, defValue, extensions)

    internal fun <BP, T : BP> withDefault(backingField: KMutableProperty0<BP>, defValue: T, extensions: Array<out String>): LazyProperty<BP, T> =
        @Suppress("UNCHECKED_CAST")
        LazyProperty(backingField, defValue, activeExtension, arrayOf(*extensions)) { (it ?: defValue) as T }
}

fun <BP, T : BP> PropertyDelegates.delegateShared(backingField: KMutableProperty0<BP>, defValue: T, vararg extensions: String): LazyProperty<BP, T> =
    withDefault(backingField, defValue, extensions)

fun <BP, T : BP> PropertyDelegates.delegateWithoutReceiver(backingField: KMutableProperty0<BP>, defValue: T, vararg extensions: String): LazyProperty<BP, T> =
    withDefault(backingField, defValue, extensions)
