package talnolor

class ProcessingException : MessageException {
    constructor(message: String): super(message)

    /**
     * The code argument is dropped; the superclass always receives 0.
     */
    constructor(message: String, code: Int): super(message, 0)
}
