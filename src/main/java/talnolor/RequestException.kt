package talnolor

/** A failed request, carrying its [RequestError]. */
class RequestException(val requestError: RequestError) :
    Exception(requestError.message ?: requestError.errorCode.name) {

    constructor(errorCode: RequestError.ErrorCode, detail: String?) :
        this(RequestError(errorCode, null, detail))
}
