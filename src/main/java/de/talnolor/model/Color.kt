package de.talnolor.model

/**
 * The colour of the model under the name that its callers in this package use; the class is
 * Color2.
 */
typealias Color = Color2
