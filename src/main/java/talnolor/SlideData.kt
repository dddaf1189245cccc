/*
 * Value holder pairing a slide animation spec with a function from full width to offset. Equality,
 * hashing and toString combine both members, so two instances match only when their offset
 * functions and their specs are each equal.
 */
package talnolor

import androidx.compose.animation.core.FiniteAnimationSpec

/** Holds a slide offset function together with its animation spec */
internal class SlideData(val animationSpec: FiniteAnimationSpec<IntOffset>, val slideOffset: (fullWidth: Int) -> Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideData) return false

        if (slideOffset != other.slideOffset) return false
        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slideOffset.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun toString(): String {
        return "Slide(slideOffset=$slideOffset, animationSpec=$animationSpec)"
    }
}
