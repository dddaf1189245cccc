package talnolor

class ProcessingException : MessageException {
    constructor(message: String): super(message)

    /**
     * The code argument is passed on to the superclass.
     */
    constructor(message: String, code: Int): super(message, code)
}
