/*
 * Models animation settings as a serializable sealed hierarchy whose subtypes are told apart by
 * the serial names "circular" and "linear"; the linear variant compares by direction and mode, and
 * the base exposes its private switched flag read-only.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class AnimationSettings() {
    @Serializable
    @SerialName("circular")
    class CircularAnimation() : AnimationSettings() {
        companion object
    }

    @Serializable
    @SerialName("linear")
    class LinearAnimation(
        private val direction: String,
        val mode: String = "repeat"
    ) : AnimationSettings() {
        companion object {}

        /**
         * Two linear settings are equal only when both direction and mode match; base-class state
         * such as switched is not compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LinearAnimation) return false
            if (direction != other.direction) return false
            if (mode != other.mode) return false
            return true
        }

        override fun hashCode(): Int {
            var result = direction.hashCode()
            result = 31 * result + mode.hashCode()
            return result
        }

        override fun toString(): String {
            return "LinearAnimationDto(direction=$direction, mode=$mode)"
        }
    }

    companion object
    private var switched:Boolean = false
    private var speed: Int = 100
    val isSwitched: Boolean get() = switched
}
