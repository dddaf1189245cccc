package talnolor

/**
 * The code is appended to the message in parentheses, e.g. "Timeout (E42)"; a null message appears
 * as "null (E42)".
 */
class CodedException2(code: String, message: String?) : AppException("$message ($code)") {
   val code: String = code
}
