/*
 * Base fragment whose view is a ComposeView drawing ScreenContent inside LocalTheme, with a dialog
 * controller and three scope holders remembered per composition. Subclasses supply the screen
 * name, reported to screen tracking on each resume, and the Content composable. They may also
 * override the top bar, navigation bar config, extra items and snackbar events. Bar visibility
 * lives in Compose state that setBarsHidden writes and the composition reads, and Snackbar shows
 * events through the dialog controller only while the lifecycle is at least STARTED.
 */
package talnolor

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.tracking.Webbug
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A type for screens that draw their content with Compose inside `LocalTheme`.
 */
abstract class NxtTalnolorView : BaseFragment() {
    /**
     * If set, it is unregistered from the host activity in onDestroy, on API level 34 and above
     * only.
     */
    var screenCaptureCallback: ScreenCaptureListener? = null
    val events = StateHolder()

    /**
     * Passed to Webbug.trackScreen on every onResume.
     */
    abstract fun getScreenName(): DestinationInputType

    /**
     * This method gets called by the NxtTalnolorView to get the Content to display.
     *
     */
    @Composable
    abstract fun Content(state: ComposeState)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Uses the shared DefaultComposeViewDisposer instance to decide when the composition
            // is disposed.
            setViewCompositionStrategy(DefaultComposeViewDisposer.instance)
            setContent {
                // remember keeps these objects across recompositions but recreates them if the
                // composition is disposed and built again.
                val dialogController = remember {
                    DialogController()
                }
                // Remembers the fragment's own barsVisible state object rather than a copy of its
                // value, so later setBarsHidden calls still reach the composition.
                val barsVisibleState = remember {
                    barsVisible
                }

                val scopeHolder = remember { ScopeHolder() }
                // logger and navigator are separate ScopeHolder instances, distinct from
                // scopeHolder.
                val logger = remember { ScopeHolder() }
                val navigator = remember { ScopeHolder() }
                LocalTheme {
                    ScreenContent(
                        logger = logger,
                        navigator = navigator,
                        scopeHolder = scopeHolder,
                        barsVisibleState = barsVisibleState,
                        fragment = this@NxtTalnolorView,
                        dialogController = dialogController,
                    )
                }
            }
        }

    final override fun onDestroy() {
        super.onDestroy()

        // unregisterScreenCaptureCallback exists only from API 34, hence the version check.
        if (Build.VERSION.SDK_INT >= 34) {
            screenCaptureCallback?.let { callback ->
                requireActivity().unregisterScreenCaptureCallback(callback)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen reports it again.
        Webbug.trackScreen(requireActivity(), getScreenName())
    }

    val barsVisible = mutableStateOf(true)
    /**
     * Inverts the flag: hidden true sets barsVisible to false.
     */
    final override fun setBarsHidden(hidden: Boolean) {
        barsVisible.value = !hidden
    }

    /**
     * Configuration for the Searchbar, null by default
     */
    @Composable
    open fun getTopBar(): SearchBarConfig? {
        return null
    }

    /**
     * Configuration for the NavigationBar
     *
     * Gets passed the default configuration and returns the one to use, unchanged by default
     *
     */
    @Composable
    open fun resolveConfig(defaultConfig: NavigationBarBottomConfig): NavigationBarBottomConfig =
        defaultConfig

    /**
     * Snackbar events shown by [Snackbar], null if there are none
     */
    open fun getSnackbarEvents(): Flow<Event<SnackbarRequest>>? = null

    val hasSnackbar = mutableStateOf(false)

    /**
     * Shows the snackbar events of [getSnackbarEvents] while the lifecycle is at least started
     */
    @Composable
    fun Snackbar(dialogController: DialogController) {
        // Read during composition because the LaunchedEffect block is not composable and cannot
        // read CompositionLocals.
        val rememberedLifecycleOwner = LocalLifecycleOwner.current.lifecycle
        // Keyed on Unit, so it starts once when Snackbar enters composition and is cancelled when
        // it leaves.
        LaunchedEffect(Unit) {
            // Collection is cancelled whenever the lifecycle drops below STARTED and restarts from
            // scratch when it returns, calling getSnackbarEvents again each time.
            rememberedLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // With a null flow nothing is collected. collectLatest cancels a snackbar
                    // still awaiting its result when a newer event arrives, and events whose
                    // consume yields null are skipped.
                    getSnackbarEvents()?.let { data ->
                        EventFlow(data).collectLatest { event ->
                            val snackbarParams = event.consume() ?: return@collectLatest
                            // Suspends until the dialog returns a result; onAction runs only for
                            // ActionPerformed.
                            val snackbarResult = dialogController.showAndAwait(snackbarParams.message, snackbarParams.actionLabel)
                            if (snackbarResult == DialogResult.ActionPerformed) {
                                snackbarParams.onAction()
                            }
                        }
                    }
                }
            }
        }
        DialogHost(dialogController, null, null)
    }

    @Composable
    open fun getExtraItems(): List<ExtraItem> = emptyList()

    /**
     * Both overrides are final, so subclasses always report back as disabled and swipe as enabled.
     */
    final override fun isBackEnabled(): Boolean = false

    final override fun isSwipeEnabled(): Boolean = true
}
