/*
 * Embeds composable content in a host view created alongside the caller's view. The host is built
 * once per view and density and is given the caller's composition context and content. It is shown
 * when it enters composition and dismissed when it leaves. After each recomposition it receives
 * the latest callback, config and layout direction. Box lays out content with
 * BoxContentMeasurePolicy.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import java.util.UUID

/**
 * Hosts [content] in a [ComposeViewHost] created for the current view and keeps the host
 * in sync with [onDispose], [displayConfig] and the current layout direction.
 */
@Composable
fun attachComposeView(
    onDispose: () -> Unit,
    displayConfig: DisplayConfig,
    content: @Composable () -> Unit,
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDir = LocalLayoutDirection.current
    val compositionContext = rememberCompositionContext()
    // Holding content as updated state lets the host's lambda run the newest content without the
    // host being rebuilt.
    val currentContent = rememberUpdatedState(content)
    val uuid = rememberSaveable { UUID.randomUUID() }

    // Only a change of view or density rebuilds the host; changes to the callback, config or
    // layout direction reach it through update.
    val host = remember(view, density) {
        ComposeViewHost(onDispose, displayConfig, view, layoutDir, density, uuid).also { created ->
            val contentView = created.contentView
            contentView.setParentCompositionContext(compositionContext)
            contentView.content.value = { Box(Modifier) { currentContent.value() } }
            contentView.createCompositionOnAttach = true
            // Composition needs a parent context or a window attachment, so this fails early
            // before the composition is created.
            if (contentView.parentContext == null && !contentView.isAttachedToWindow) {
                throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
            }
            contentView.ensureCompositionCreated()
        }
    }

    // Keyed on host, so a rebuilt host dismisses the old one before the new one is shown.
    DisposableEffect(host) {
        host.show()
        onDispose { host.dismiss() }
    }

    SideEffect {
        host.update(onDispose, displayConfig, layoutDir)
    }
}

@Composable
@UiComposable
fun Box(modifier: Modifier, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier, measurePolicy = BoxContentMeasurePolicy)
}
