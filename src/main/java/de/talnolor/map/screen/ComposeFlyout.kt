package de.talnolor.map.screen

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.asIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow

/**
 * A flyout that displays compose content.
 */
class ComposeFlyout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Disposing on detach releases the composition when the flyout leaves the window; a later
     * reattach recomposes from the last content set.
     */
    private val composeView = ComposeView(context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }

    /** Told every height the flyout panel takes; cleared when the screen's view goes. */
    val callbacks = ArrayList<(Int) -> Unit>()

    /**
     * Starts at zero until the flyout's first layout reports a size, so readers see 0 before
     * anything is shown.
     */
    private val heightState = mutableIntStateOf(0)

    /**
     * Read-only view of the measured height; callers observe it but only the size-change callback
     * writes it.
     */
    var flyoutHeight: State<Int> = heightState.asIntState()

    /** The measured height as a flow, 0 while nothing is shown. */
    val visibleHeight: Flow<Int> = snapshotFlow { heightState.intValue }

    init {
        // Fills this layout so the flyout can position itself anywhere within the parent bounds.
        addView(composeView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows a flyout, responding to the specified [state].
     *
     * @param state the state controlling whether the flyout is visible.
     * @param collapsedHeight the height of the flyout in its collapsed state.
     * @param content the content of the flyout.
     */
    fun showFlyout(
        state: MutableState<Boolean>,
        allowCollapse: Boolean = false,
        onDismiss: (() -> Unit)? = null,
        collapsedHeight: MutableLiveData<Int>,
        isDynamic: Boolean = false,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // Each call replaces the whole composition, so only the most recently shown flyout's
        // content and callbacks stay active.
        composeView.setContent {
            Flyout(
                state = callbacks,
                showFlyout = state.value,
                isDynamic = isDynamic,
                allowCollapse = allowCollapse,
                collapsedHeight = collapsedHeight,
                onCollapse = {},
                onExpand = {},
                onDismiss = onDismiss,
                modifier = Modifier.onSizeChanged { heightState.intValue = it.height },
                content = content,
            )
        }
    }
}
