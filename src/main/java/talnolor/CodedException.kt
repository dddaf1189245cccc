package talnolor

/**
 * Carries only a string code, which is also its message; callers map the code to a text.
 */
class CodedException(val code: String) : AppException(code)
