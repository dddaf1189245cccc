/*
 * Serializable formatting settings: length units and decimal separator.
 */
package de.talnolor.utils

import talnolor.SerializerAnnotation

@SerializerAnnotation
data class FormatterConfiguration(
    val imperialLengthUnits: Boolean = false,
    val decimalSeparator: String = "."
)
