/*
 * True when the element, cast to an animation item, has the target key.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class IdMatchPredicate(
    private val targetId: ContentKey
) : Lambda<Boolean>(1), UnaryFunction<Any, Boolean> {
    override fun invoke(element: Any): Boolean =
        (element as FadeInFadeOutAnimationItem).key == targetId
}
