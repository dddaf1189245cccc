package de.talnolor.model

/**
 * The location of the model under the name that most of its callers use; the class is
 * [Location2] (serialized as "de.talnolor.model.Location").
 */
typealias Location = Location2
