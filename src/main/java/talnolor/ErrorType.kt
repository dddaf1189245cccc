package talnolor

/**
 * Common type of the errors that a [Result] carries: trip errors, reconstruction states and
 * instruction errors.
 */
interface ErrorType
