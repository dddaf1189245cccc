/*
 * Decoding error with its own message; the reported malformed input length is zero.
 */
package talnolor

import java.nio.charset.MalformedInputException

class InputDecodeException(override val message: String) : MalformedInputException(0)
