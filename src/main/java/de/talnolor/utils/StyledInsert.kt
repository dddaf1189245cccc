/*
 * Pairs a resolvable text with styles; resolving it yields that text and one style instruction
 * covering all of its characters.
 */
package de.talnolor.utils

import talnolor.LocalizedResourceResolver
import talnolor.ResolvableText
import talnolor.SerializerAnnotation

@SerializerAnnotation
data class StyledInsert(val text: ResolvableText, val styles: List<TextStyle>) : StyledElement {

    override fun resolveElement(resourceProvider: LocalizedResourceResolver): StyledString {
        // The text is resolved twice, once for the string and once for the range end, so an empty
        // result gives the range 0 until 0.
        return StyledString(
            text.resolve(resourceProvider),
            listOf(
                StyleInstruction(range = 0 until text.resolve(resourceProvider).length, styles = styles)
            )
        )
    }

}
