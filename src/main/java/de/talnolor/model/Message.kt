package de.talnolor.model

/**
 * The message of the model under the name that its serial form ("de.talnolor.model.Message") and
 * most of its callers use; the class is Message2.
 */
typealias Message = Message2
