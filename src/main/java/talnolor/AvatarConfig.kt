/*
 * Data holder for an avatar's state and optional painter. Equality uses only those two, because
 * tintPainter and size are fixed body properties, yet hashCode still mixes both of them in.
 */
package talnolor

data class AvatarConfig(
    val state: AvatarState = AvatarState.DEFAULT,
    val painter: Painter? = null
) {
    val tintPainter: Boolean = false
    val size: AvatarSize = AvatarSize.LARGE

    override fun hashCode(): Int {
        val stateHash = state.hashCode() * 31
        val combined = HashCodes.addBoolean((stateHash + (painter?.hashCode() ?: 0)) * 31, 961, tintPainter)
        return (size.hashCode() + combined) * 29791
    }

    override fun toString(): String =
        "AvatarConfig(state=$state, painter=$painter, tintPainter=$tintPainter, text=null, size=$size" +
            ", badgeCount=null, accessoryPainter=null, progress=null)"
}
