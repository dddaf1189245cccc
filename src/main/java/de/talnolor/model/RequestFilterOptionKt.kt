package de.talnolor.model

/**
 * Converts the value of this [RequestFilterOption] into a [BitFlags].
 *
 * If the value is not a valid integer, null is returned.
 *
 * @return The option value as [BitFlags], or null if it cannot be interpreted as an integer.
 */
public fun RequestFilterOption.toIntValueOption(): BitFlags? =
    this.value?.toIntOrNull()?.let(::BitFlags)
