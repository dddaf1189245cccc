package talnolor

/**
 * Raised by `TickeosLibrary.storeValue` when a customer-storage name, key or value breaks the
 * storage's rules; the message says which rule.
 */
class StorageException(message: String) : Exception(message)
