package talnolor

/**
 * @param message A message describing the issue.
 */
class HciException(message: String) : Throwable(message)
