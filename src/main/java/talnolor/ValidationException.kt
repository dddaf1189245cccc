package talnolor

class ValidationException : RuntimeException {
    constructor(message: String) : super(message)

    // The second argument is not used.
    constructor(message: String?, marker: Int) : super(message)
}
