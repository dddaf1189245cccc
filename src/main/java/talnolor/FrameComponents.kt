/*
 * Wraps content in a top-left aligned Box and calls it with a new FrameContentScope as receiver.
 * One frame takes its inset padding and background from LocalCardContent. Another only adds g.c to
 * the given modifier. The themed frame nests HeroBackgroundContent inside VariantBackground, which
 * paints a fill color or the image background color and, for IMAGE, draws the hero image beneath
 * the content.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Frame that lays out [content] over the theme's frame background. */
@Composable
internal fun ScaffoldFrame(modifier: Modifier, content: @Composable FrameContentScope.() -> Unit) {
    // Theme values come from the composition local, so the inset and color follow whichever
    // LocalCardContent is provided above this call.
    val contentTheme = LocalCardContent.current
    Box(
        modifier = modifier
            .withLayer(PaddingValuesFactory.create(contentTheme.dimens.frame.inset, contentTheme.dimens.frame.inset))
            .background(contentTheme.colors.frameBackground.color),
        contentAlignment = AlignmentConstants.topLeft,
        content = { FrameContentScope().content() },
    )
}

/** Frame without a background of its own. */
@Composable
internal fun ScaffoldFrameDefault(
    modifier: Modifier = Modifier,
    content: @Composable FrameContentScope.() -> Unit,
) {
    Box(
        modifier = modifier.then(g.c),
        contentAlignment = AlignmentConstants.topLeft,
        content = { FrameContentScope().content() },
    )
}

/** Frame placed on the background of the given [variant]. */
@Composable
fun ThemedFrame(
    variant: BackgroundVariant,
    modifier: Modifier,
    heroName: String,
    content: @Composable FrameContentScope.() -> Unit,
) {
    VariantBackground(variant, heroName) {
        HeroBackgroundContent(modifier, content)
    }
}

/**
 * Draws the background of [variant]: a fill color, or for [BackgroundVariant.IMAGE]
 * the image named [heroName] if one is found.
 */
@Composable
fun VariantBackground(
    variant: BackgroundVariant,
    heroName: String,
    content: @Composable BoxScope.() -> Unit,
) {
    val bg: Color = when (variant) {
        BackgroundVariant.FILL -> LocalCardContent.current.colors.fillBackground.color
        BackgroundVariant.IMAGE -> BackgroundColors.image
    }
    Box(g.v(g.a_4).background(bg), contentAlignment = AlignmentConstants.topLeft) {
        // The image is drawn before content, so content sits on top. When heroImagePainter returns
        // null, only the background color shows.
        if (variant == BackgroundVariant.IMAGE) {
            val heroRes = heroImagePainter(heroName)
            heroRes?.let { res ->
                ImageComposable(
                    painter = res,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    alignment = AlignmentConstants.center,
                    contentScale = ImageScales.fill,
                )
            }
        }
        // Content runs for both variants, after any image.
        content()
    }
}
