package de.talnolor.request

/**
 * The kind of object an X-mode object query looks for. Its [value] is sent as the META filter of
 * the location search, so [toString] gives that value.
 */
class XModeQueryType(val value: String) {
    override fun toString(): String = value
}
