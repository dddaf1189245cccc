/*
 * Renders the held placeholder through JourneyDetailsComposables, ignoring the scope and incoming
 * flags and passing 0.
 */
package talnolor

class AnimatedVisibilityContent2(val content: PlaceholderContent) : (VisibilityScope, UiComposer, Int) -> Unit {
    override fun invoke(p1: VisibilityScope, p2: UiComposer, p3: Int) {
        JourneyDetailsComposables.showPlaceholder(content, p2, 0)
    }
}
