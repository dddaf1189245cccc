package de.talnolor.utils

import java.lang.reflect.Field

/**
 * Check if a class with the given name can be loaded.
 */
fun classExists(name: String): Boolean {
    // Only a missing class returns false; other loading errors, such as initializer failures, are
    // passed on.
    return try {
        Class.forName(name)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}

/**
 * Try to get a class with a given name or null, if the class cannot be found.
 */
fun tryGetClass(name: String) = try {
    // Class.forName also initializes the class that is found.
    Class.forName(name)
} catch (e: ClassNotFoundException) {
    null
}

/**
 * Try to get a field or null, if the field cannot be found.
 */
fun Class<*>.tryGetField(name: String) = try {
    // getField finds only public fields, including inherited ones.
    getField(name)
} catch (e: NoSuchFieldException) {
    null
}

/**
 * Try to get a value of a field or null on failure.
 */
fun Field.tryGetValue(obj: Any?) = try {
    get(obj)
} catch (e: IllegalAccessException) {
    // Inaccessible fields and wrong target objects both give null, so null does not tell a failure
    // apart from a stored null value.
    null
} catch (e: IllegalArgumentException) {
    null
}
