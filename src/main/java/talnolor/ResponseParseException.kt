package talnolor

/**
 * A server answer, or a stored copy of one, that could not be read into the model.
 */
open class ResponseParseException : TalnolorException {
    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
