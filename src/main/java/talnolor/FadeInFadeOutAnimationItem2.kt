/*
 * Value holder that pairs a dialog model key with its transition, with equality and hashing over
 * both fields.
 */
package talnolor

class FadeInFadeOutAnimationItem2<T>(
    val key: MessageDialogModel?,
    val transition: ComposableLambda2
) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return if (other is FadeInFadeOutAnimationItem2<*>) {
                if (this.key == other.key && this.transition == other.transition) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val result: MessageDialogModel? = key
        // A null key contributes 0, so with a null key the hash is just the transition's hash.
        val i = if (result != null) result.hashCode() else 0
        return i * 31 + transition.hashCode()
    }

    override fun toString(): String {
        // The printed label omits the numeric suffix of the class name.
        return "FadeInFadeOutAnimationItem(key=$key, transition=$transition)"
    }
}
