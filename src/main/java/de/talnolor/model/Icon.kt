package de.talnolor.model

/**
 * The icon of the model under the name that its serial form ("Icon") and most of its callers
 * use; the class is Icon2.
 */
typealias Icon = Icon2
