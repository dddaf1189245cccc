/*
 * Receiver lambda that passes its n8f receiver to j8f.e and returns Unit.
 */
package talnolor

import kotlin.Unit

val SemanticsInitializer: n8f.() -> Unit = {
    j8f.e(this)
    Unit
}
