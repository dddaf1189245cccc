/*
 * Holds a lambda that returns stateOf(false) each time it is invoked.
 */
package talnolor

val defaultReplacementContent = { stateOf(false) }
