/*
 * Builds an image card with a headline, an optional subheadline and an extra composable.
 * ImageHeadlineCard first turns its six arguments into change flags. It then either skips through
 * restartComposer.D() or resolves four card colors, filling any equal to 16L from defaults cached
 * on the color scheme. Shape, colors, border and a HeadlineCardContent lambda go to k31.a. In both
 * cases it finishes by storing a recompose lambda on the object returned by restartComposer.V().
 */
package talnolor

import androidx.compose.ui.Modifier

object HeadlineCard {
    fun ImageHeadlineCard(
        headline: Headline,
        subheadline: Headline?,
        image: CardImage,
        imageLoader: OfferSource,
        modifier: Modifier?,
        cardAdditionComposable: ComposableFunction,
        composer: uy1,
        changed: Int
    ) {
        val restartComposer: zy1 = composer.g(-1917623740)
        // Each argument owns three bits of dirty: headline from bit 0, then each later argument
        // three bits higher. When the caller's changed leaves a group at zero, the group gets its
        // higher flag if restartComposer.y (K for modifier) returns true, else its lower flag.
        var dirty: Int = if (changed and 6 == 0) (if (restartComposer.y(headline)) 4 else 2) or changed else changed
        if (changed and 0x30 == 0) dirty = dirty or (if (restartComposer.y(subheadline)) 32 else 16)
        if (changed and 0x180 == 0) dirty = dirty or (if (restartComposer.y(image)) 256 else 128)
        if (changed and 0xc00 == 0) dirty = dirty or (if (restartComposer.y(imageLoader)) 2048 else 1024)
        if (changed and 0x6000 == 0) dirty = dirty or (if (restartComposer.K(modifier)) 16384 else 8192)
        val dirtyAll: Int = if (changed and 0x30000 == 0) dirty or (if (restartComposer.y(cardAdditionComposable)) 131072 else 65536) else dirty
        // Mask 0x12493 tests bit 0 and the lower flag of each group. For example, all six checks
        // false gives 2+16+128+1024+8192+65536 = 74898, a match, and then restartComposer.h()
        // decides whether D() runs instead of building the card.
        if (0x12493 and dirtyAll == 74898 && restartComposer.h()) {
            restartComposer.D()
        } else {
            val shape: are = bre.a(4)
            val border: rm0 = sm0.a((restartComposer.E(LocalAppColors) as AppColors).borderColor, 1)
            val colorSchemeLocal: d1g = di1.a_4
            val containerColor: Long = (restartComposer.E(colorSchemeLocal) as bi1).n
            val contentColor: Long = di1.b(containerColor, restartComposer)
            val disabledContainerColor: Long = nh1.k
            val disabledContentColor: Long = nh1.b(contentColor, 0.38f)
            val colorScheme: bi1 = restartComposer.E(colorSchemeLocal) as bi1
            // The default f31 colors are built only while colorScheme.M is null and are then
            // stored back into M, so later calls with the same scheme reuse them.
            var defaultColors: f31? = colorScheme.M
            if (defaultColors == null) {
                uk5.a
                val containerToken: ci1 = ci1.SurfaceContainerHighest
                val defaultContainer: Long = di1.c(colorScheme, containerToken)
                val defaultContent: Long = di1.a(colorScheme, di1.c(colorScheme, containerToken))
                val defaultDisabledContainer: Long = uh1.g(nh1.b(di1.c(colorScheme, uk5.b), uk5.d), di1.c(colorScheme, containerToken))
                val defaultDisabledContent: Long = nh1.b(di1.a(colorScheme, di1.c(colorScheme, containerToken)), 0.38f)
                defaultColors = f31(defaultContainer, defaultContent, defaultDisabledContainer, defaultDisabledContent)
                colorScheme.M = defaultColors
            }
            // 16L marks an unspecified color, which falls back to the cached defaults
            val resolvedContainer: Long = if (containerColor != 16L) containerColor else defaultColors.a
            val resolvedContent: Long = if (contentColor == 16L) defaultColors.b else contentColor
            val resolvedDisabledContainer: Long = if (disabledContainerColor != 16L) disabledContainerColor else defaultColors.c
            val resolvedDisabledContent: Long = if (disabledContentColor != 16L) disabledContentColor else defaultColors.d
            // The last argument shifts modifier's group (bits 12–14) down to bits 0–2, keeps mask
            // 14 and adds 0x30000; a modifier flag of 16384 becomes 4, giving 0x30004.
            k31.a(
                modifier,
                shape,
                f31(resolvedContainer, resolvedContent, resolvedDisabledContainer, resolvedDisabledContent),
                null,
                border,
                jq1.b(42596626, HeadlineCardContent(cardAdditionComposable, image, imageLoader, headline, subheadline), restartComposer),
                restartComposer,
                dirtyAll shr 12 and 14 or 0x30000
            )
        }
        // This runs on both branches. A non-null scope gets a HeadlineCardRecompose holding every
        // argument and the caller's original changed, not dirtyAll.
        val scope: uce? = restartComposer.V()
        if (scope != null) {
            scope.d = HeadlineCardRecompose(headline, subheadline, image, imageLoader, modifier, cardAdditionComposable, changed)
        }
    }
}
