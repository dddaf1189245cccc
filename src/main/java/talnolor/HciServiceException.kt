/*
 * An error keeping its service code; its message reads "message (code)", and a null message
 * appears as "null".
 */
package talnolor

class HciServiceException(code: String, message: String?) : AppException("$message ($code)") {
   val code: String = code
}
