/*
 * Holds a list of effect wrappers with any type argument as one value.
 */
package talnolor

internal data class GlobalEffectStyle(val effects: List<EffectWrapper<*>>)
