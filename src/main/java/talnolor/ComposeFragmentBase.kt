package talnolor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import de.talnolor.utils.Text

/**
 * A screen drawn with Compose: its view shows its top bar ([getTopBar]) above Content, which are
 * composed again with the screen's view lifecycle.
 */
abstract class ComposeFragmentBase : EventHost() {

    /** The screen under which the screen's views are tracked; null for an untracked screen. */
    open val screenType: DestinationInputType?
        get() = null

    /** The bar above the screen's content; null for a screen without one. */
    @Composable
    open fun getTopBar(): SearchBarConfig? = null

    /** Whether the screen's view shows its [getTopBar]; known once the view is composed. */
    private var hasTopBar = false

    override fun hidesToolbar(): Boolean = hasTopBar

    /** The entries of the overflow menu of the screen's top bar; none by default. */
    @Composable
    open fun getExtraItems(): List<ActionItem> = emptyList()

    /** The screen under which the screen's views are tracked: its [screenType] by default. */
    open fun getScreenName(): DestinationInputType? = screenType

    /**
     * Configuration for the NavigationBar: gets the default configuration and returns the one to
     * use, unchanged by default; null for a screen that shows no bar.
     */
    @Composable
    open fun resolveConfig(defaultConfig: NavigationBarBottomConfig): NavigationBarBottomConfig? =
        defaultConfig

    /** Leaves the screen for the one under it on the navigation's stack. */
    fun navigateBack() {
        ViaRequestNavigator.of(this).navigateBack()
    }

    /** Opens [uri] in this app, through the activity that handles the app's inter-app links. */
    fun navigateTo(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(requireContext().packageName))
    }

    /** Shows [message] in a dialog that the user closes with OK. */
    fun dialog(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Shows [text] in a snackbar over the screen's view. */
    fun snackbar(text: Text) {
        Snackbar.make(requireView(), text.get(requireContext()), Snackbar.LENGTH_LONG).show()
    }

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
            val snackbarHostState = remember { SnackbarHostState() }
            CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
                Column {
                    val topBar = getTopBar()
                    // A screen with a bar of its own hides the activity's toolbar.
                    SideEffect {
                        if (hasTopBar != (topBar != null)) {
                            hasTopBar = topBar != null
                            (activity as? MainActivityBase)?.updateToolbarVisibility()
                        }
                    }
                    topBar?.let { SearchBarWithConfig(it) }
                    Box {
                        Content(PaddingValues())
                        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
                    }
                }
            }
        }
    }
}
