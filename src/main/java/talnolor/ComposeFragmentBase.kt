package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * A screen drawn with Compose: its view shows Content, which is composed again with the screen's
 * view lifecycle.
 */
abstract class ComposeFragmentBase : EventHost() {

    /** The screen's content, inside the padding that the surrounding bars leave. */
    @Composable
    abstract fun Content(paddingValues: PaddingValues)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            Content(PaddingValues())
        }
    }
}
