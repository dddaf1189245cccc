package de.talnolor.utils

/**
 * Spreads the list into varargs; without the spread the whole array would go in as one argument.
 */
public fun String.format(args: List<Any?>): String {
    return format(*args.toTypedArray())
}
