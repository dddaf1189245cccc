package de.talnolor.utils

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * Calls the specified function [block] with non-null [first] and [second] values,
 * and returns the result of this call, or returns `null` if any of the values are `null`.
 *
 * @param first The first value to be used as a parameter for the [block] function.
 * @param second The second value to be used as a parameter for the [block] function.
 * @param block The function to be called with non-null [first] and [second] values.
 * @return The result of calling the [block] function with non-null [first] and [second] values,
 * or `null` if any of the values are `null`.
 */
@OptIn(ExperimentalContracts::class)
inline fun <T1, T2, R> withNonNulls(first: T1?, second: T2?, block: (T1, T2) -> R): R? {
    // The contract lets callers assign vals or narrow smart casts inside block, since it runs in
    // place at most once.
    contract {
        callsInPlace(
            block,
            InvocationKind.AT_MOST_ONCE
        )
    }

    // Null is also returned when block itself returns null for a nullable R, so a null result does
    // not mean an argument was null.
    return if (first != null && second != null) {
        block(first, second)
    } else {
        null
    }
}

/**
 * Calls the specified function [block] with non-null [first], [second], and [third] values,
 * and returns the result of this call, or returns `null` if any of the values are `null`.
 *
 * @param first The first value to be used as a parameter for the [block] function.
 * @param second The second value to be used as a parameter for the [block] function.
 * @param third The third value to be used as a parameter for the [block] function.
 * @param block The function to be called with non-null [first], [second], and [third] values.
 * @return The result of calling the [block] function with non-null [first], [second], and [third] values,
 * or `null` if any of the values are `null`.
 */
@OptIn(ExperimentalContracts::class)
inline fun <T1, T2, T3, R> withNonNulls(
    first: T1?,
    second: T2?,
    third: T3?,
    block: (T1, T2, T3) -> R
): R? {
    // As in the two-argument overload, block runs at most once and only when all three values are
    // non-null.
    contract {
        callsInPlace(block, InvocationKind.AT_MOST_ONCE)
    }

    return if (first != null && second != null && third != null) {
        block(first, second, third)
    } else {
        null
    }
}
