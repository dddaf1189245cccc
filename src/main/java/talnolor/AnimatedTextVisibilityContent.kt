/*
 * Content lambda for an animated-visibility block that renders text in the theme's regular body
 * style and passes delayMillis on to TransformedText.
 */
package talnolor

class AnimatedTextVisibilityContent(
    val delayMillis: Long,
    val text: String,
    val isAnimated: Boolean,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        composer.startReplaceableGroup(-1491712894)
        // The typography is read from the theme's composition local inside its own replaceable
        // group.
        val body = (composer.consume(LocalTheme.typographyLocal) as Typography).body
        composer.endReplaceableGroup()
        val textStyle = body.style.textStyle.regular.value
        // Animated text is held to one line, and static text may wrap freely.
        val maxLines = if (isAnimated) 1 else Int.MAX_VALUE
        TransformedText(
            text, textStyle, null, delayMillis, 0L, 0L, null, 0L, 2, false, maxLines, 0, null,
            composer, 0, 384, 110580
        )
    }
}
