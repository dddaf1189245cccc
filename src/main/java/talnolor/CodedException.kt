package talnolor

/**
 * Carries only a string code; whatever message or handling follows from it is left to CodeBase.
 */
class CodedException(val code: String) : CodeBase(code)
