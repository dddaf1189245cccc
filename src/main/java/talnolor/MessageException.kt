/*
 * Open ResponseParseException subtype built from a message, optionally along with an integer code.
 */
package talnolor

open class MessageException : ResponseParseException {
    constructor(message: String) : super(message)
    constructor(message: String?, code: Int) : super(message)
}
