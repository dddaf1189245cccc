/*
 * Holds a keyboard state, late-assigned action callbacks and an optional input focus listener.
 */
package talnolor

internal class KeyboardActionsHolder(val state: KeyboardState) : KeyboardActionsHost {
    override lateinit var keyboardActions : KeyboardActionCallbacks
 	var inputFocus: SelectionListener? = null
 }
