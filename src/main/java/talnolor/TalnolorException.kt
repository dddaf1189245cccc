package talnolor

/**
 * Failure of a request to the HCI server or of reading its answer, with a message and either the
 * underlying cause or an error code.
 */
open class TalnolorException : Exception {
    val errorCode: Int

    constructor(message: String?) : super(message) {
        errorCode = 0
    }

    constructor(message: String?, cause: Throwable?) : super(message, cause) {
        errorCode = 0
    }

    constructor(message: String?, errorCode: Int) : super(message) {
        this.errorCode = errorCode
    }
}
