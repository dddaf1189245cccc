/*
 * Holds one set of AvatarGroups.AvatarGroup arguments and, when invoked with a Composer, renders
 * that group with them.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class AvatarGroupContent(
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val leadingContent: ComposableContent,
    @JvmField val middleContent: ComposableContent,
    @JvmField val trailingContent: ComposableContent,
    @JvmField val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Bit 0 is forced on in the stored flags before they go through ComposerKt_.mixBits. The
        // incoming i is never read.
        val changed = changedFlags or 1
        AvatarGroups.AvatarGroup(
            containerColor,
            contentColor,
            leadingContent,
            middleContent,
            trailingContent,
            composer,
            ComposerKt_.mixBits(changed)
        )
    }
}
