/*
 * Builds a state holder (yve) once, seeded from the registry entry under a base-36 key or from
 * init(), and rebuilds its update callback (sfe) whenever any tracked argument changes.
 * rememberMutableSaveable wraps the caller's saver into a saver for the holder before calling
 * rememberSaveableInternal.
 */
package talnolor

fun unsaveableMessage(value: Any?): String {
    return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
}

fun rememberMutableSaveable(
    vararg inputs: Any?,
    saver: hxe,
    init: () -> Any?,
    composer: uy1
): amb {
    // Saver for the state holder, built on the saver of its value
    val holderSaver = hxe(rfe(saver), yd3(1, saver))
    // Passing defaults as 0 keeps holderSaver, and the returned value must be an amb or the cast
    // throws.
    return rememberSaveableInternal(
        *inputs,
        saver = holderSaver,
        init = init,
        composer = composer,
        changed = 0,
        defaults = 0
    ) as amb
}

fun rememberSaveableInternal(
    vararg inputs: Any?,
    saver: hxe?,
    init: () -> Any?,
    composer: uy1,
    changed: Int,
    defaults: Int
): Any? {
    // Bit 1 of defaults means the caller left the saver out
    val actualSaver = (if (defaults and 2 != 0) gxe.a_4 else saver) as hxe
    // Base-36 text of the number, so 1000 becomes rs; this string is the registry key.
    val key = composer.G().toString(36)
    val registry = composer.E(hwe.a_4) as fwe?
    val empty = uy1.a.a
    var remembered = composer.w()
    if (remembered === empty) {
        // A missing registry or a null lookup result falls back to init().
        val restored = registry?.f(key)?.let { actualSaver.b.invoke(it) }
        val created = yve(actualSaver, registry, key, restored ?: init(), inputs)
        composer.q(created)
        remembered = created
    }
    val holder = remembered as yve<*>
    // holder.d is reused only when inputs match holder.e element by element; otherwise, or when
    // that value is null, init() runs again.
    val value = (if (inputs.contentEquals(holder.e)) holder.d else null) ?: init()

    // Using or instead of || evaluates every check, even after one has returned true.
    val changedAny = composer.y(holder) or composer.y(actualSaver) or composer.y(registry) or
        composer.K(key) or composer.y(value) or composer.y(inputs)
    var update = composer.w()
    if (changedAny || update === empty) {
        update = sfe(holder, actualSaver, registry, key, value, inputs)
        composer.q(update)
    }
    composer.k(update as () -> Unit)
    return value
}
