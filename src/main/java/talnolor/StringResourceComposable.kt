/*
 * Resolves the source's text through string resources inside its own replace group.
 */
package talnolor

import androidx.compose.runtime.Composer

class StringResourceComposable(val source: TextSource) : Function2<Composer, Int, String> {

    override operator fun invoke(composer: Composer, changed: Int): String {
        // Every start needs the matching endReplaceGroup before returning, or the composer's group
        // structure breaks.
        composer.startReplaceGroup(-1744780674)
        val resourceKey = source.text
        val toStringResult = StringResources.resolve(composer, resourceKey)
        composer.endReplaceGroup()
        return toStringResult
    }
}
