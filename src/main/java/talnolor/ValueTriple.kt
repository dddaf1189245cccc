/*
 * Serializable triple whose toString prints the three values in parentheses.
 */
package talnolor

import java.io.Serializable

public data class ValueTriple<out A, out B, out C>(val first: A, val second: B, val third: C) : Serializable {

    override fun toString(): String = "($first, $second, $third)"
}
