/*
 * A ValueBase subclass carrying one String value, fixed at construction.
 */
package talnolor

class TextValue(val value: String): ValueBase()
